package com.alteria.sq.network;

public final class R {

  private R() {
  }

  public static final class string {

    private string() {
    }

    public static final int qn_token_exception = 2131886673;

    public static final int qn_token_null = 2131886674;


  }

}
