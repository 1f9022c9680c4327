/*
 * Checked IOException subtype with only the implicit no-argument constructor and no message.
 */
package sun.misc;

import java.io.IOException;

public class CEStreamExhausted extends IOException {
}
