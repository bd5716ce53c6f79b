INSERT INTO base_china_province (id, name, create_time, update_time) VALUES ('110000', '北京市', '2020-01-01 00:00:00', '2020-01-01 00:00:00');
INSERT INTO base_china_province (id, name, create_time, update_time) VALUES ('310000', '上海市', '2020-01-01 00:00:00', '2020-01-01 00:00:00');
INSERT INTO base_china_province (id, name, create_time, update_time) VALUES ('330000', '浙江省', '2020-01-01 00:00:00', '2020-01-01 00:00:00');
INSERT INTO base_china_province (id, name, create_time, update_time) VALUES ('440000', '广东省', '2020-01-01 00:00:00', '2020-01-01 00:00:00');
