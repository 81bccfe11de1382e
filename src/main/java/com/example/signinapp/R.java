package com.example.signinapp;

public final class R {
  private R() {}

  public static final class drawable {
    public static int sarees_hanging = 0x7f040017;
    public static int sarees_stack = 0x7f040018;
    public static int showroom_background = 0x7f040019;
    public static int ic_launcher_background = 0x7f040007;
    public static int ic_launcher_foreground = 0x7f040008;
    public static int loom_background = 0x7f040009;
    public static int traditional_loom = 0x7f04001a;

    private drawable() {}
  }

  public static final class mipmap {
    public static int ic_launcher = 0x7f080000;
    public static int ic_launcher_round = 0x7f080001;

    private mipmap() {}
  }

  public static final class xml {
    public static int backup_rules = 0x7f0c0000;
    public static int data_extraction_rules = 0x7f0c0001;

    private xml() {}
  }

  public static final class string {
    public static int app_name = 0x7f090001;

    private string() {}
  }

  public static final class style {
    public static int Theme_SignInApp = 0x7f0a0009;

    private style() {}
  }
}
