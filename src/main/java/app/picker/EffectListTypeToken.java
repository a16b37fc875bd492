/*
 * Captures the generic type of a list of Effect subtypes so Gson can parse effect JSON arrays.
 */
package app.picker;

import com.google.gson.reflect.TypeToken;
import com.briroto.app.entity.Effect;

import java.util.List;

public final class EffectListTypeToken extends TypeToken<List<? extends Effect>> {
}
