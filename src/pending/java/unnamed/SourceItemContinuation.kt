/*
 * Calls collect on the collector with a null argument and returns its result.
 */
package unnamed

internal suspend fun collectSourceItem(collector: KindedFlowCollector): Any? {
   return collector.collect(null);
}
