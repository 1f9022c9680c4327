/*
 * Checked IOException subtype whose message string goes unchanged to the IOException constructor.
 */
package sun.misc;

import java.io.IOException;

public class CEFormatException extends IOException {
  public CEFormatException(String s) {
    super(s);
  }
}
