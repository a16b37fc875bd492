package app.adapter;

import com.briroto.app.entity.Effect;

import java.util.List;

/**
 * Subclass that exists only to record List<? extends Effect> as its generic supertype.
 */
public final class EffectListToken extends c.h.c.d0.a<List<? extends Effect>> {}
