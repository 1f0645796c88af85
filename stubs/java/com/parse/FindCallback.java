// Stand-in for the Parse SDK's query result callback (com.parse.FindCallback).
package com.parse;

import java.util.List;

public interface FindCallback<T extends ParseObject> extends ParseCallback2<List<T>, ParseException> {
}
