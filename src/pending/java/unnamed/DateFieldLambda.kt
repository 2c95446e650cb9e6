/*
 * Defers one of two builds behind a no-argument function. With classId 0, it validates the current
 * date text and wraps the error message in new mutable state. With classId 1, it packs the picker
 * settings into a DatePickerParams. Each constructor fixes classId and stores differently typed
 * values in the same untyped fields, and invoke casts them back by classId.
 */
package unnamed

import androidx.compose.material3.DateInputValidator
import androidx.compose.material3.SelectableDates
import androidx.compose.material3.internal.CalendarModel
import androidx.compose.material3.internal.DateInputFormat
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.input.TextFieldValue
import java.util.Locale
import kotlin.ranges.IntRange

// Builds the date input error state (classId 0) or the date picker parameters (classId 1).
class DateFieldLambda : Function0<Any> {
    /**
     * This is 0 or 1, depending on which constructor ran. invoke treats any value other than 0 as
     * the picker case.
     */
    val classId: Byte
    /**
     * This holds a DateInputValidator when classId is 0 and a nullable Long date when it is 1. The
     * next untyped fields follow the same pairing.
     */
    val validatorOrFirstDate: Any?
    val calendarModelOrSecondDate: Any?
    val formatOrYearRange: Any?
    val locale: Locale
    val mode: Int
    val stateOrSelectableDates: Any?

    constructor(
        validator: DateInputValidator,
        calendarModel: CalendarModel,
        format: DateInputFormat,
        locale: Locale,
        mode: Int,
        state: MutableState<*>
    ) {
        this.classId = 0
        this.validatorOrFirstDate = validator
        this.calendarModelOrSecondDate = calendarModel
        this.formatOrYearRange = format
        this.locale = locale
        this.mode = mode
        this.stateOrSelectableDates = state
    }

    constructor(
        locale: Locale,
        firstDate: Long?,
        secondDate: Long?,
        yearRange: IntRange,
        mode: Int,
        selectableDates: SelectableDates
    ) {
        this.classId = 1
        this.validatorOrFirstDate = firstDate
        this.calendarModelOrSecondDate = secondDate
        this.formatOrYearRange = yearRange
        this.mode = mode
        this.stateOrSelectableDates = selectableDates
        this.locale = locale
    }

    override fun invoke(): Any {
        when (classId.toInt()) {
            0 -> {
                val validator = validatorOrFirstDate as DateInputValidator
                val model = calendarModelOrSecondDate as CalendarModel
                val format = formatOrYearRange as DateInputFormat
                val state = stateOrSelectableDates as MutableState<*>
                // Empty text skips parsing and gives an empty error, so a cleared field shows no
                // message. Otherwise the text is parsed using the format's pattern without
                // delimiters, and the parsed result goes to the validator with mode and locale.
                val error = if ((state.value as TextFieldValue).text.length > 0) {
                    val text = (state.value as TextFieldValue).text
                    validator.validate_XivgLIo(
                        model.parse(text, format.patternWithoutDelimiters, locale),
                        mode,
                        locale
                    )
                } else {
                    ""
                }
                // Each invoke creates a new state object, seeded with the error string.
                return mutableStateOf(error)
            }
            else -> {
                return DatePickerParams(
                    locale,
                    validatorOrFirstDate as Long?,
                    calendarModelOrSecondDate as Long?,
                    formatOrYearRange as IntRange,
                    mode,
                    stateOrSelectableDates as SelectableDates
                )
            }
        }
    }
}
