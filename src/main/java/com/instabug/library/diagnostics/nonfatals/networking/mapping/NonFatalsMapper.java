/*
 * Declares one conversion from a list of NonFatal records to a JSON array, which may fail with
 * JSONException.
 */
package com.instabug.library.diagnostics.nonfatals.networking.mapping;

import java.util.List;

import com.instabug.library.diagnostics.nonfatals.model.NonFatal;

import org.json.JSONArray;
import org.json.JSONException;

public interface NonFatalsMapper {
    JSONArray toJson(List<NonFatal> nonFatalBodies) throws JSONException;
}
