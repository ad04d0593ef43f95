package com.example.navigation_drawer;

public final class R {
    private R() {
    }

  public static final class id {
    private id() {
    }

       public static int srn_root_layout = 2131362461;
  }

  public static final class string {
    private string() {
    }

       public static int srn_drawer_close = 2132017478;
       public static int srn_drawer_open = 2132017479;
       public static int srn_ex_bad_content_view = 2132017480;
       public static int srn_ex_no_menu_view = 2132017481;
  }
}
