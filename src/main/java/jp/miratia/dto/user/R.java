package jp.miratia.dto.user;

public final class R {
  private R() { }
}
