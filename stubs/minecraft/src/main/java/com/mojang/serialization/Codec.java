// Stand-in for DataFixerUpper's Codec: turns a JSON config into its value.
package com.mojang.serialization;

import com.google.gson.JsonElement;

@FunctionalInterface
public interface Codec<A> {
    A decode(JsonElement json);

    /** A codec that ignores its input and always gives {@code value}. */
    static <A> Codec<A> unit(A value) {
        return json -> value;
    }
}
