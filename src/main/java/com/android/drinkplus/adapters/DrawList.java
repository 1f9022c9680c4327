/*
 * A package-private holder for six TextView references, with no methods.
 */
package com.android.drinkplus.adapters;

import android.widget.TextView;

 class DrawList {
    TextView rel_01,rel_02,rel_03,rel_04,rel_05,rel_06;
}
