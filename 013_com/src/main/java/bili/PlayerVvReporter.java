/*
 * OkHttp callback for a click report request. Failures and unexpected bodies are logged. A
 * response with code 0 counts as success, and if it carries data.rpdid, that id is stored in the
 * bili_ids shared preferences.
 */
package bili;

import android.content.Context;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import tv.danmaku.android.log.BLog;

public final class PlayerVvReporter implements Callback {
   public final Context context;

   @Override
   public void onFailure(Call call, IOException e) {
      Intrinsics.checkParameterIsNotNull(call, "call");
      Intrinsics.checkParameterIsNotNull(e, "e");
      BLog.e("PlayerVVReporter", "report click failed!", e);
   }

   @Override
   public void onResponse(Call call, Response response) throws IOException {
      Intrinsics.checkParameterIsNotNull(call, "call");
      Intrinsics.checkParameterIsNotNull(response, "response");
      ResponseBody body = response.body();
      // string() consumes the body, so it is read once here. A missing or empty body goes straight
      // to the failure log.
      String responseString = body != null ? body.string() : null;
      if (responseString != null && responseString.length() != 0) {
         try {
            JsonObject responseJson = new JsonParser().parse(responseString).getAsJsonObject();
            // Success needs code 0. {"code":0,"data":{"rpdid":"x"}} stores x under rpdid, while
            // {"code":-1} falls through to the failure log.
            if (responseJson.has("code") && responseJson.get("code").getAsInt() == 0) {
               if (responseJson.has("data")) {
                  JsonElement data = responseJson.get("data");
                  Intrinsics.checkExpressionValueIsNotNull(data, "data");
                  // A JSON null data has no object view, so it is skipped, but the response still
                  // counts as success.
                  if (!(data instanceof JsonNull)) {
                     JsonObject dataJson = data.getAsJsonObject();
                     if (dataJson.has("rpdid")) {
                        JsonElement rpdidElement = dataJson.get("rpdid");
                        Intrinsics.checkExpressionValueIsNotNull(rpdidElement, "dataJson[Constants.PREF_KEY_DID]");
                        String rpdid = rpdidElement.getAsString();
                        if (rpdid != null && rpdid.length() != 0) {
                           // Mode 0 is MODE_PRIVATE, and apply writes asynchronously. An empty
                           // rpdid is not stored.
                           this.context.getSharedPreferences("bili_ids", 0).edit().putString("rpdid", rpdid).apply();
                        }
                     }
                  }
               }

               BLog.v("PlayerVVReporter", "report click success！");
               return;
            }
         } catch (Exception e) {
            BLog.e("PlayerVVReporter", "Parse vv response failed!", e);
         }
      }

      BLog.e("PlayerVVReporter", "report click failed, response body string:" + responseString);
   }

   public PlayerVvReporter(Context context) {
      this.context = context;
   }
}
