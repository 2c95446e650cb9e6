package com.syrino.android.features.media.universal

import kotlinx.coroutines.Job

/** A file's upload to the server (UniversalUpload) running in [uploadJob]; once [cancelled] it stops. */
class UploadController {
    var uploadJob: Job? = null

    var cancelled = false
}
