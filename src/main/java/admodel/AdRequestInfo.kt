package admodel

/** What a screen asks of the ad loader: the ad unit and where the ad shows. */
class AdRequestInfo(val adUnitId: String = "", val placement: String = "")
