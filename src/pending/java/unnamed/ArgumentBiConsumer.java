/*
 * Routes a two-argument callback to one of seven actions chosen by kind, with argument holding the
 * object that action works on, such as a StringBuilder, array, consumer, function or GenericData.
 * Kinds above 6 fall to the GenericData setter.
 */
package unnamed;

import com.google.api.client.util.GenericData;

import java.util.Set;
import java.util.StringJoiner;
import java.util.function.BiConsumer;
import java.util.function.Function;

import org.apache.commons.lang3.Functions;
import org.apache.commons.lang3.function.Failable;
import org.apache.commons.lang3.function.FailableBiConsumer;
import org.apache.commons.lang3.stream.LangCollectors;
import org.apache.commons.lang3.time.CalendarUtils;
import org.apache.commons.text.AlphabetConverter;

public final class ArgumentBiConsumer implements BiConsumer {
    public ArgumentBiConsumer(Object argument, byte kind) {
        this.kind = kind;
        this.argument = argument;
    }

    @Override
    public final void accept(Object c, Object v) {
        byte kind = this.kind;
        Object argument = this.argument;
        switch (kind) {
            case 0:
                // Kind 0 appends one line per key: AlphabetConverter.b of the key, an arrow, then
                // the key itself, ended by the platform line separator.
                StringBuilder sb = (StringBuilder) argument;
                Integer k = (Integer) c;
                String n = (String) v;
                sb.append(AlphabetConverter.b(k.intValue())).append(" -> ").append(k).append(System.lineSeparator());
                break;
            case 1:
                String[] strings = (String[]) argument;
                String str = (String) c;
                Integer index = (Integer) v;
                CalendarUtils utils = CalendarUtils.INSTANCE;
                // Kind 1 stores c at position v of the array; an index outside the array throws
                // ArrayIndexOutOfBoundsException.
                strings[index.intValue()] = str;
                break;
            case 2:
                ((EnumConsumer) argument).accept((Enum) c, v);
                break;
            case 3:
                // Kinds 3 and 4 call the failable consumer through the Commons Lang helpers, so a
                // checked exception from it reaches the caller as an unchecked one.
                Failable.accept((FailableBiConsumer) argument, c, v);
                break;
            case 4:
                Functions.accept((Functions.FailableBiConsumer) argument, c, v);
                break;
            case 5:
                Function f = (Function) argument;
                StringJoiner sj = (StringJoiner) c;
                Set ignored = LangCollectors.a;
                // Kind 5 maps v through the function and adds the result to the joiner in c; a
                // result that is not a CharSequence fails the cast.
                sj.add((CharSequence) f.apply(v));
                break;
            case 6:
            default:
                ((GenericData) argument).set((String) c, v);
                break;
        }
    }

    public final byte kind;
    public final Object argument;
}
