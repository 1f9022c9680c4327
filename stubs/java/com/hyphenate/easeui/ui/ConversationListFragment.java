// Stand-in for EaseUI's ConversationListFragment (IM conversations, not served): holds the system-message flag the app sets.
package com.hyphenate.easeui.ui;

import android.support.v4.app.Fragment;

public class ConversationListFragment extends Fragment {
    /** Whether a system message (a push) is waiting to be read. */
    public static boolean isHaveSysMessage = false;
}
