/*
 * Singleton function object that executes a prepared SQLite statement and returns null.
 */
package unnamed

import androidx.sqlite.db.SupportSQLiteStatement

object ExecuteStatementLambda : (SupportSQLiteStatement) -> Any? {
  override fun invoke(statement: SupportSQLiteStatement): Any? {
    statement.execute()
    return null
  }
}
