/*
 * Reports a purchase's final outcome, success or failure, each with a string.
 */
package cn.cmgame.demo;

public interface CmgamePayCallback {
    void handSuccess(String string);
    void handFail(String string);
}
