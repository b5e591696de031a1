package com.bellarel.player;

public final class R {
  private R() {
  }

  public static final class drawable {
    public static final int search_icon = 2131230919;
    public static final int title_icon = 2131230949;

    private drawable() {
    }
  }

  public static final class id {
    public static final int appBar = 2131361808;
    public static final int rootLayout = 2131361809;
    public static final int toolbar = 2131361811;
    public static final int dialogContainer = 2131361888;
    public static final int positiveButton = 2131361909;
    public static final int negativeButton = 2131361910;
    public static final int closeButton = 2131361937;
    public static final int nameField = 2131361993;
    public static final int emailField = 2131361994;
    public static final int phoneField = 2131361995;
    public static final int addressField = 2131361996;
    public static final int memoField = 2131361997;
    public static final int bufferingProgress = 2131362012;
    public static final int logoImage = 2131362106;
    public static final int topLayout = 2131362138;
    public static final int bottomLayout = 2131362139;
    public static final int contentLayout = 2131362141;
    public static final int splashLayout = 2131362142;
    public static final int playerView = 2131362247;
    public static final int videoList = 2131362255;
    public static final int label1 = 2131362366;
    public static final int policyLink3 = 2131362367;
    public static final int policyLink4 = 2131362368;
    public static final int policyText5 = 2131362369;
    public static final int policyText6 = 2131362370;
    public static final int policyText7 = 2131362371;
    public static final int policyText8 = 2131362372;
    public static final int policyText9 = 2131362373;
    public static final int policyText10 = 2131362374;
    public static final int label2 = 2131362375;
    public static final int sectionText1 = 2131362376;
    public static final int sectionText2 = 2131362377;
    public static final int policyText11 = 2131362378;
    public static final int policyText12 = 2131362379;
    public static final int policyText13 = 2131362380;
    public static final int policyText14 = 2131362381;
    public static final int policyText15 = 2131362382;
    public static final int headingText = 2131362383;
    public static final int sectionText3 = 2131362384;
    public static final int sectionText4 = 2131362385;
    public static final int policyText3 = 2131362386;
    public static final int sectionText5 = 2131362387;
    public static final int sectionText6 = 2131362388;
    public static final int sectionText7 = 2131362389;
    public static final int policyText16 = 2131362390;
    public static final int policyText17 = 2131362391;
    public static final int policyText4 = 2131362392;
    public static final int policyLink1 = 2131362395;
    public static final int policyLink2 = 2131362396;
    public static final int saveTitle = 2131362398;
    public static final int controlsLayout = 2131362404;
    public static final int scrollView = 2131362434;

    private id() {
    }
  }

  public static final class layout {
    public static final int dialog_profile = 2131558428;
    public static final int activity_player = 2131558518;
    public static final int activity_privacy = 2131558519;
    public static final int activity_splash = 2131558523;

    private layout() {
    }
  }
}
