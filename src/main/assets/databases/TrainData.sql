CREATE TABLE tbl_plan (plan_id TEXT, plan_json TEXT, sex TEXT);
CREATE TABLE tbl_update (plan_id TEXT);
CREATE TABLE tbl_relation (m_planid TEXT, w_planid TEXT);
