// Stand-in for the Parse SDK's single-object callback (com.parse.GetCallback).
package com.parse;

public interface GetCallback<T extends ParseObject> extends ParseCallback2<T, ParseException> {
}
