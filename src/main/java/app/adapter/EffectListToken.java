/*
 * Gson type token for reading a list of Effect objects.
 */
package app.adapter;

import com.google.gson.reflect.TypeToken;

import com.briroto.app.entity.Effect;

import java.util.List;

public final class EffectListToken extends TypeToken<List<? extends Effect>> {}
