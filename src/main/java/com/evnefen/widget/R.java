package com.evnefen.widget;

public final class R {
    public static final class anim {
        public static int animResA = 2130772022;
    }

    public static final class drawable {
        public static int drawableResB = 2131231309;
        public static int drawableResC = 2131231776;
        public static int drawableResD = 2131231882;
        public static int drawableResE = 2131231883;
        public static int drawableResF = 2131231884;
        public static int drawableResG = 2131231885;
        public static int drawableResH = 2131231886;
        public static int drawableResI = 2131231887;
        public static int loadingAnimation = 2131230841;
    }

    public static final class string {
        public static int stringResA = 2131820752;
        public static int stringResB = 2131821095;
        public static int stringResC = 2131821096;
        public static int stringResD = 2131821512;
        public static int stringResE = 2131822009;
        public static int stringResF = 2131822010;
        public static int stringResG = 2131822054;
    }

    public static final class layout {
        public static int layoutResA = 2131493246;
        public static int layoutResB = 2131493248;
        public static int layoutResC = 2131493251;
        public static int pullToLoadLayout = 2131493256;
    }

    public static final class id {
        public static int actionText = 2131297890;
        public static int customContainer = 2131298267;
        public static int emptyView = 2131298268;
        public static int errorLayout = 2131296770;
        public static int idResC = 2131296894;
        public static int idResE = 2131297052;
        public static int idResF = 2131297134;
        public static int idResI = 2131297530;
        public static int idResK = 2131297845;
        public static int idResN = 2131297900;
        public static int loadMoreProgressBar = 2131297362;
        public static int loadingImage = 2131296980;
        public static int loadingView = 2131298270;
        public static int recyclerView = 2131297395;
        public static int retryButton = 2131296445;
        public static int swipeRefreshLayout = 2131297654;
        public static int titleText = 2131297889;
    }

    public static final class color {
        public static int colorResA = 2131099860;
        public static int colorResB = 2131100773;
        public static int colorResC = 2131100774;
    }
}
