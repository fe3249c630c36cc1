/*
 * Turns the reply to a report request into a ReportReformer holding a result flag and a message.
 * An empty body counts as success "Y" without parsing. A JSON body has both keys read with
 * org.json into a ReportData, which the BaseData overload copies into a new reformer. Any
 * exception during parsing is logged and gives "N".
 */
package com.lorvelix.fit.fitmoudle12.browse.reformer;

import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.interfaces.reformer.ReformerInterface;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle12.browse.reformer.model.ReportData;
import com.lorvelix.fit.fitmoudle12.browse.reformer.reformer.ReportReformer;

import org.json.JSONObject;

public class ReportReformerImpl implements ReformerInterface {

	public String getURL(EnumConstant.FitUrl fitUrl) {
		return null;
	}

	public ReformerInterface getReformerInterface(EnumConstant.FitUrl fitUrl) {
		return null;
	}

	public BaseReformer dataToReformer(String fitUrl, String JsonData, boolean isBer) {
		ReportData reportData;
		try {
		    // A body flagged by StringUtils.isNull returns "Y" immediately, with message unset.
		    if(StringUtils.isNull(JsonData))
            {
                ReportReformer reportReformer =new ReportReformer();
                reportReformer.result = "Y";
                return reportReformer;
            }
            else
            {
                JSONObject obj = new JSONObject(JsonData);
                reportData = new ReportData();
                // getString throws on a missing key, so a reply without result or message is
                // reported as "N" via the catch block.
                reportData.result = obj.getString("result");
                reportData.message = obj.getString("message");
            }
		} catch (Exception e) {
			// On failure only result is set; message stays at its default.
			LogUtils.e(e);
            ReportReformer reportReformer =new ReportReformer();
            reportReformer.result = "N";
            return reportReformer;
		}
		// isBer is replaced by false, which the overload below ignores.
		return dataToReformer(fitUrl, reportData, false);
	}

	public BaseReformer dataToReformer(String fitUrl, BaseData baseData, boolean isBer) {
		// The cast requires a ReportData; any other BaseData subtype throws ClassCastException.
		ReportData data = (ReportData) baseData;
        ReportReformer reportReformer = new ReportReformer();
        reportReformer.result = data.result;
        reportReformer.message = data.message;
		return reportReformer;
	}

}
