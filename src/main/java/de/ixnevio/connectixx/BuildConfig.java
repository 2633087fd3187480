package de.ixnevio.connectixx;

public final class BuildConfig {
  public final static boolean DEBUG = false;
}
