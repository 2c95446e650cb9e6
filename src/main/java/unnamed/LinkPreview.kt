package unnamed

/** The title and description of a link preview, as chat search reads them. */
data class LinkPreview(
    val title: String?,
    val description: String?,
)
