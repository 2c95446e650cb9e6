/*
 * Standalone helpers with no shared state. They cover RIPEMD round arithmetic, string building on
 * StringBuilder, Compose placement and group closing, reflection property references and ASN.1
 * object identifiers. Several of the string helpers write into a StringBuilder supplied by the
 * caller and return its whole contents, not just the appended part.
 */
package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.IntOffset
import androidx.savedstate.keyOrValueNotFoundError
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.NetworkPresenter
import org.bouncycastle.asn1.ASN1ObjectIdentifier
import org.bouncycastle.crypto.digests.RIPEMD160Digest
import org.bouncycastle.crypto.digests.RIPEMD320Digest
import org.bouncycastle.jcajce.provider.config.ConfigurableProvider
import org.xml.sax.Attributes
import java.io.IOException
import java.util.UUID
import kotlin.KotlinNothingValueException
import kotlin.jvm.internal.MutablePropertyReference1Impl
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KMutableProperty1

fun isNetworkReady(
    onSuccess: MNConsumer<*>,
    onFailure: MNConsumer<*>,
    consumer: MNConsumer<*>,
): Boolean = NetworkPresenter.checkNetworkState(consumer)

/**
 * The sum wraps on Int overflow before it reaches RL, and add is applied after RL; for example, x
 * = Int.MAX_VALUE and y = 1 pass Int.MIN_VALUE.
 */
fun digest320Sum4(x: Int, y: Int, shift: Int, add: Int): Int =
    RIPEMD320Digest.RL(x + y, shift) + add

fun digest320Sum5(x: Int, y: Int, z: Int, shift: Int, add: Int): Int =
    RIPEMD320Digest.RL(x + y + z, shift) + add

/**
 * Integer division truncates toward zero: (7 + 0 - 0) / 2 gives 3 and (-7) / 2 gives -3, while
 * divisor 0 throws ArithmeticException.
 */
fun sumDiffDivide(a: Int, b: Int, c: Int, divisor: Int): Int = (a + b - c) / divisor

fun digest160Sum4(x: Int, y: Int, shift: Int, add: Int): Int =
    RIPEMD160Digest.RL(x + y, shift) + add

fun digest160Sum5(x: Int, y: Int, z: Int, shift: Int, add: Int): Int =
    RIPEMD160Digest.RL(x + y + z, shift) + add

/**
 * The result depends on the declaration order of XmlTagKind, so reordering its entries changes the
 * numbers returned.
 */
fun attributeKindOrdinal(attributes: Attributes, index: Int): Int =
    XmlTagKind.fromName(attributes.getLocalName(index)).ordinal

/**
 * Multiplies the two values as unsigned longs. The result keeps the bits of a signed multiply,
 * since only the low 64 bits are kept; -1 times 2 gives -2.
 */
fun multiplyUnsigned(value: Long, factor: Long): Long =
    (value.toULong() * factor.toULong()).toLong()

/**
 * The first call needs the placement scope as receiver. The returned position is shifted by
 * offsetPlaceable's offset, not by placeable's.
 */
fun placeWithOffset(
    scope: Placeable.PlacementScope,
    placeable: Placeable,
    offsetPlaceable: Placeable,
    position: IntOffset,
): IntOffset {
    with(scope) {
        placeable.handleMotionFrameOfReferencePlacement()
    }
    return position + offsetPlaceable.apparentToRealOffset
}

/**
 * Index 1 yields the last element, e.g. size 3 reads list[2]; index 0 or any index above the size
 * throws IndexOutOfBoundsException.
 */
fun <T> fromEnd(index: Int, list: List<T>): T = list[list.size - index]

/**
 * A random type-4 UUID in its 36-character hyphenated form.
 */
fun randomId(): String
    = UUID.randomUUID().toString()

/**
 * Prefix "(", separator "," and suffix ")" with 3 and 4 give "(3,4)".
 */
fun formatTwoInts(int1: Int, int2: Int, prefix: String, separator: String, suffix: String): String
        = StringBuilder(prefix).append(int1).append(separator).append(int2).append(suffix).toString()

fun appendLong(value: Long, prefix: String): String
        = StringBuilder(prefix).append(value).toString()

fun appendLongAndSuffix(value: Long, prefix: String, suffix: String): String
        = StringBuilder(prefix).append(value).append(suffix).toString()

/**
 * Writes into the caller's builder; a null message is appended as "null".
 */
fun appendIOExceptionMessage(e: IOException, builder: StringBuilder): String {
    builder.append(e.message)
    return builder.toString()
}

/**
 * A null suffix is appended as the text "null".
 */
fun appendClassName(cls: Class<*>, builder: StringBuilder, suffix: String?): String {
    builder.append(cls.name)
    builder.append(suffix)
    return builder.toString()
}

fun concatObject(value: Any?, prefix: String, suffix: String): String
        = StringBuilder(prefix).append(value).append(suffix).toString()

/**
 * Appends the exception's toString, which is its class name plus any message.
 */
fun appendException(prefix: String, e: Exception): String
        = StringBuilder(prefix).append(e).toString()

fun concatStrings(first: String, second: String): String = first + second

/**
 * Mutates the given builder and returns everything it holds, including text added before this
 * call.
 */
fun appendObjectChar(builder: StringBuilder, value: Any?, c: Char): String {
    builder.append(value)
    builder.append(c)
    return builder.toString()
}

fun appendObjectString(builder: StringBuilder, value: Any?, suffix: String): String {
    builder.append(value)
    builder.append(suffix)
    return builder.toString()
}

fun appendStringChar(builder: StringBuilder, value: String, c: Char): String {
    builder.append(value)
    builder.append(c)
    return builder.toString()
}

/**
 * Same text as formatTwoInts, but returns the builder so the caller can keep appending.
 */
fun buildIntSequence(int1: Int, int2: Int, prefix: String, separator: String, suffix: String): StringBuilder
        = StringBuilder(prefix).append(int1).append(separator).append(int2).append(suffix)

/**
 * Maps key to the joined class name, then returns a fresh builder seeded with nextPrefix for the
 * next entry.
 */
fun registerAlgorithm(
    className: String,
    classSuffix: String,
    provider: ConfigurableProvider,
    key: String,
    nextPrefix: String,
): StringBuilder {
    provider.addAlgorithm(key, className + classSuffix)
    return StringBuilder(nextPrefix)
}

/**
 * keyOrValueNotFoundError returns Nothing, so this call always throws and no value is ever
 * returned.
 */
fun missingKeyError(key: String): KotlinNothingValueException {
    keyOrValueNotFoundError(key)
}

fun toKMutableProperty1(
    owner: Class<*>,
    property: String,
    signature: String,
    flags: Int,
): KMutableProperty1<*, *>
        = Reflection.mutableProperty1(
    MutablePropertyReference1Impl(
        owner, property, signature,
        flags))

/**
 * intern returns a shared canonical instance, so equal identifiers map to one object.
 */
fun toOID(id: String): ASN1ObjectIdentifier
        = ASN1ObjectIdentifier(id).intern()

/**
 * Closes the node before the replace group, mirroring the order in which they must have been
 * opened; the caller must have started both.
 */
fun endComposeGroup(composer: Composer, changed: Int, content: Function2<Composer, Int, Unit>) {
    content.invoke(composer, changed)
    composer.endNode()
    composer.endReplaceGroup()
}

fun appendFourParts(builder: StringBuilder, int1: Int, string1: String, int2: Int, string2: String) {
    builder.append(int1)
    builder.append(string1)
    builder.append(int2)
    builder.append(string2)
}

/**
 * The pair uses the supplied key rather than entry.key.
 */
fun addEntryPair(entry: Map.Entry<*, *>, key: String, list: ArrayList<Pair<String, Any?>>) {
    list.add(key to entry.value)
}
