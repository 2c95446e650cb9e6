package unnamed

/** Data-binding layout tags ("layout/name_0") to layout ids; the app binds no layout by tag. */
object LayoutIdMap {
    @JvmField
    val ids = HashMap<String, Int>()
}
