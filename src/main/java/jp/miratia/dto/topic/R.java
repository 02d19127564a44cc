package jp.miratia.dto.topic;

public final class R {
  private R() { }
}
