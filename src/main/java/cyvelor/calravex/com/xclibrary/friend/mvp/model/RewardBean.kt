/*
 * Holds a nullable dynamic id and an integer reward count, both mutable.
 */
package cyvelor.calravex.com.xclibrary.friend.mvp.model

public class RewardBean(var dynamicId: Long?, var rewardNum: Int) {}
