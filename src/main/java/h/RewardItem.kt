package h

/** The reward a user earned by watching a rewarded ad. */
class RewardItem(val type: String = "", val amount: Int = 0)
