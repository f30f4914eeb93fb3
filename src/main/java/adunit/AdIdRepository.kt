package adunit

/** Java entry point to the ad unit ids: see [z3.AdIdRepository]. */
object AdIdRepository {
    @JvmStatic
    fun getInstance(): z3.AdIdRepository = z3.AdIdRepository
}
