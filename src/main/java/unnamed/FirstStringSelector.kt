package unnamed

/**
             * Returns the first string; the second one is ignored.
             */
            fun selector(cmsString: String, appString: String): String =
                cmsString
