@file:Suppress("OPT_IN_USAGE_ERROR")

package unnamed

import com.apollographql.apollo.internal.MultipartReader

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.flow.FlowCollector

class MultipartCloseOnErrorLambda(val multipartRef: Ref.ObjectRef<*>) {
  // Closes the pending multipart reader, if any, ignoring failures.
  suspend operator fun invoke(collector: FlowCollector<*>, cause: Throwable?) {
    // A null element skips closing, and any failure from close is swallowed here.
    runCatching { (multipartRef.element as MultipartReader?)?.close() }
  }
}
