package cn.zaltelor.popStar;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
