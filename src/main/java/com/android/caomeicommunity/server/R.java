package com.android.caomeicommunity.server;

public final class R {
    
    public static final class style {
        public static final int AnimBottom = 2131099649;
        public static final int AnimFade = 2131099650;
        public static final int AnimFade2 = 2131099651;
        public static final int AnimHead = 2131099652;
        public static final int AnimTop = 2131099653;
        public static final int AnimTop2 = 2131099654;
        public static final int Anim_style = 2131099655;
        public static final int Anim_style2 = 2131099656;
        public static final int Animation = 2131099657;
        public static final int AppBaseTheme = 2131099648;
        public static final int CustomCheckboxTheme = 2131099658;
        public static final int HeadScale = 2131099659;
        public static final int MyAlertDialog = 2131099660;
        public static final int MyDialogStyle = 2131099661;
        public static final int MyDialogStyleBottom = 2131099662;
        public static final int MyDialogStyleTop = 2131099663;
        public static final int SplashBaseTheme = 2131099664;
        public static final int SplashTheme = 2131099665;
        public static final int SplashTheme_NoAnimation = 2131099666;
        public static final int TopbarStyle = 2131099667;
        public static final int bottom_line_edit_text_style = 2131099668;
        public static final int chat_content_date_style = 2131099669;
        public static final int chat_text_date_style = 2131099670;
        public static final int chat_text_name_style = 2131099671;
        public static final int devide_line_eee = 2131099672;
        public static final int easy_dialog_style = 2131099673;
        public static final int horizontal_slide = 2131099674;
        public static final int mypopwindow_anim_style = 2131099675;
        public static final int nornal_style = 2131099676;
        public static final int popWindow_anim_style = 2131099677;
        public static final int radiobutton_right_style = 2131099678;
    }

    
    public static final class styleable {
        public static final int[] EaseChatExtendMenu = {2130771968};
        public static final int EaseChatExtendMenu_numColumns = 0;
        public static final int[] EaseChatMessageList = {2130771969, 2130771970, 2130771971, 2130771972};
        public static final int EaseChatMessageList_msgListMyBubbleBackground = 0;
        public static final int EaseChatMessageList_msgListOtherBubbleBackground = 1;
        public static final int EaseChatMessageList_msgListShowUserAvatar = 2;
        public static final int EaseChatMessageList_msgListShowUserNick = 3;
        public static final int[] EaseContactList = {2130771973, 2130771974, 2130771975, 2130771976, 2130771977};
        public static final int EaseContactList_ctsListInitialLetterBg = 3;
        public static final int EaseContactList_ctsListInitialLetterColor = 4;
        public static final int EaseContactList_ctsListPrimaryTextColor = 0;
        public static final int EaseContactList_ctsListPrimaryTextSize = 1;
        public static final int EaseContactList_ctsListShowSiderBar = 2;
        public static final int[] EaseConversationList = {2130771978, 2130771979, 2130771980, 2130771981, 2130771982, 2130771983};
        public static final int EaseConversationList_cvsListPrimaryTextColor = 0;
        public static final int EaseConversationList_cvsListPrimaryTextSize = 3;
        public static final int EaseConversationList_cvsListSecondaryTextColor = 1;
        public static final int EaseConversationList_cvsListSecondaryTextSize = 4;
        public static final int EaseConversationList_cvsListTimeTextColor = 2;
        public static final int EaseConversationList_cvsListTimeTextSize = 5;
        public static final int[] EaseEmojiconMenu = {2130771984, 2130771985};
        public static final int EaseEmojiconMenu_bigEmojiconRows = 0;
        public static final int EaseEmojiconMenu_emojiconColumns = 1;
        public static final int[] EaseSwitchButton = {2130771986, 2130771987, 2130771988};
        public static final int EaseSwitchButton_switchCloseImage = 1;
        public static final int EaseSwitchButton_switchOpenImage = 0;
        public static final int EaseSwitchButton_switchStatus = 2;
        public static final int[] EaseTitleBar = {2130771989, 2130771990, 2130771991, 2130771992};
        public static final int EaseTitleBar_titleBarBackground = 3;
        public static final int EaseTitleBar_titleBarLeftImage = 1;
        public static final int EaseTitleBar_titleBarRightImage = 2;
        public static final int EaseTitleBar_titleBarTitle = 0;
        public static final int[] GifTextureView = {2130771993, 2130771994};
        public static final int GifTextureView_gifSource = 0;
        public static final int GifTextureView_isOpaque = 1;
        public static final int[] GifView = {2130771995};
        public static final int GifView_freezesAnimation = 0;
        public static final int[] PercentLayout_Layout = {2130771996, 2130771997, 2130771998, 2130771999, 2130772000, 2130772001, 2130772002, 2130772003, 2130772004};
        public static final int PercentLayout_Layout_layout_heightPercent = 1;
        public static final int PercentLayout_Layout_layout_marginBottomPercent = 6;
        public static final int PercentLayout_Layout_layout_marginEndPercent = 8;
        public static final int PercentLayout_Layout_layout_marginLeftPercent = 3;
        public static final int PercentLayout_Layout_layout_marginPercent = 2;
        public static final int PercentLayout_Layout_layout_marginRightPercent = 5;
        public static final int PercentLayout_Layout_layout_marginStartPercent = 7;
        public static final int PercentLayout_Layout_layout_marginTopPercent = 4;
        public static final int PercentLayout_Layout_layout_widthPercent = 0;
        public static final int[] roundedimageview = {2130772005, 2130772006, 2130772007};
        public static final int roundedimageview_border_inside_color = 1;
        public static final int roundedimageview_border_outside_color = 2;
        public static final int roundedimageview_border_thickness = 0;
    }
}
