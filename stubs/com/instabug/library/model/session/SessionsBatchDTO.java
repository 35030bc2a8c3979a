// Stand-in for the bug-reporting SDK: a batch of sessions, the fields they share and each
// session's own fields.
package com.instabug.library.model.session;

import java.util.List;
import java.util.Map;

public class SessionsBatchDTO {

    private final Map<String, Object> commonFields;
    private final List<SessionRemoteEntity> sessions;
    private String productionUsage;

    public SessionsBatchDTO(Map<String, Object> commonFields, List<SessionRemoteEntity> sessions) {
        this.commonFields = commonFields;
        this.sessions = sessions;
    }

    public Map<String, Object> getCommonFields() {
        return commonFields;
    }

    public List<SessionRemoteEntity> getSessions() {
        return sessions;
    }

    public void setProductionUsage(String productionUsage) {
        this.productionUsage = productionUsage;
    }

    public String getProductionUsage() {
        return productionUsage;
    }
}
