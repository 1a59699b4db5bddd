/*
 * Logs the outcome of one report request, holding the report body so both the success and the
 * failure lines show what was sent. Success needs the transport flag to be true and result to be
 * 0. Anything else is logged at error level, with the error message, or the whole response text
 * when that message is empty.
 */
package app.bridge2;

import a.b.a.a.i.b.a.c;

import b.m;
import b.p.c.h;
import b.p.c.i;

public final class ReportCallback extends i implements b.p.b.d {

  public final c report;

  public ReportCallback(c report) {
    super(3);
    this.report = report;
  }

  @Override
  public Object a(Object data, Object isSuccess, Object errorMsg) {
    c data2 = (c) data;
    boolean isSuccess2 = (Boolean) isSuccess;
    String errorMessage = (String) errorMsg;

    // Null data or error message reaches throw null, raising a NullPointerException before
    // anything is logged.
    if (data2 == null) {
      h.a("data");
      throw null;
    } else if (errorMessage == null) {
        h.a("errorMsg");
        throw null;
      } else {
          if (isSuccess2 && data2.d("result") == 0) {
            StringBuilder successBuilder = new StringBuilder();
            successBuilder.append("Report ");
            successBuilder.append(this.report);
            successBuilder.append(" success!");

            String successLog = successBuilder.toString();
            if (successLog != null) {
              NativeBridge3.INSTANCE.log("JalderelReportManager", DataReporter.DEBUG, successLog);
            } else {
                h.a("content");
                throw null;
              }
          } else {
            String errorMsg2;
            // For example, an empty message with response {"result":3} logs "Report <report>
            // error: {"result":3} !!!".
            if (errorMessage.length() == 0) {
              errorMsg2 = data2.toString();
            } else {
            errorMsg2 = errorMessage;
            }

            StringBuilder errorBuilder = new StringBuilder();
            errorBuilder.append("Report ");
            errorBuilder.append(this.report);
            errorBuilder.append(" error: ");
            errorBuilder.append(errorMsg2);
            errorBuilder.append(" !!!");

            String errorLog = errorBuilder.toString();
            if (errorLog != null) {
              NativeBridge3.INSTANCE.log("JalderelReportManager", DataReporter.ERROR, errorLog);
            } else {
                h.a("content");
                throw null;
              }
          }
          return m.a;
      }
  }
}
