/*
 * Turns the reply to a delete-comment request into a DeleteCommentReformer with a result flag and
 * a message. An empty body is reported as success "Y" without parsing. Otherwise result and
 * message are read with org.json into a DeleteCommentData and handed to the BaseData overload. Any
 * exception along the way is logged and reported as "N".
 */
package com.lorvelix.fit.fitmoudle12.browse.reformer;

import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.interfaces.reformer.ReformerInterface;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle12.browse.reformer.model.DeleteCommentData;
import com.lorvelix.fit.fitmoudle12.browse.reformer.reformer.DeleteCommentReformer;

import org.json.JSONObject;

public class DeleteCommentReformerImpl implements ReformerInterface {

    public String getURL(EnumConstant.FitUrl fitUrl) {
        return null;
    }

    public ReformerInterface getReformerInterface(EnumConstant.FitUrl fitUrl) {
        return null;
    }

    public BaseReformer dataToReformer(String fitUrl, String JsonData, boolean flag) {
        DeleteCommentData deleteCommentData;
        try {
            // A body flagged by StringUtils.isNull is taken as success with no message.
            if (StringUtils.isNull(JsonData)) {
                DeleteCommentReformer dCMReformer = new DeleteCommentReformer();
                dCMReformer.result = "Y";
                return dCMReformer;
            } else {
                JSONObject obj = new JSONObject(JsonData);
                deleteCommentData = new DeleteCommentData();
                // getString throws when a key is absent, so a reply lacking result or message ends
                // in the catch block as "N"; AddCommentReformerImpl instead falls back to empty
                // strings.
                deleteCommentData.result = obj.getString("result");
                deleteCommentData.message = obj.getString("message");
            }
        } catch (Exception e) {
            // The message stays unset on this path, so only result is meaningful.
            LogUtils.e(e);
            DeleteCommentReformer dCMReformer = new DeleteCommentReformer();
            dCMReformer.result = "N";
            return dCMReformer;
        }
        // false is passed regardless of flag; the overload ignores it.
        return dataToReformer(fitUrl, deleteCommentData, false);
    }

    public BaseReformer dataToReformer(String fitUrl, BaseData baseData, boolean flag) {
        // Requires a DeleteCommentData; any other BaseData subtype fails the cast.
        DeleteCommentData data = (DeleteCommentData) baseData;
        DeleteCommentReformer reformer = new DeleteCommentReformer();
        reformer.result = data.result;
        reformer.message = data.message;
        return reformer;
    }

}
