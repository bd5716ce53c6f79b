INSERT INTO base_china_city (id, name, province_id, create_time, update_time) VALUES ('110100', '北京市', '110000', '2020-01-01 00:00:00', '2020-01-01 00:00:00');
INSERT INTO base_china_city (id, name, province_id, create_time, update_time) VALUES ('310100', '上海市', '310000', '2020-01-01 00:00:00', '2020-01-01 00:00:00');
INSERT INTO base_china_city (id, name, province_id, create_time, update_time) VALUES ('330100', '杭州市', '330000', '2020-01-01 00:00:00', '2020-01-01 00:00:00');
INSERT INTO base_china_city (id, name, province_id, create_time, update_time) VALUES ('330200', '宁波市', '330000', '2020-01-01 00:00:00', '2020-01-01 00:00:00');
INSERT INTO base_china_city (id, name, province_id, create_time, update_time) VALUES ('440100', '广州市', '440000', '2020-01-01 00:00:00', '2020-01-01 00:00:00');
INSERT INTO base_china_city (id, name, province_id, create_time, update_time) VALUES ('440300', '深圳市', '440000', '2020-01-01 00:00:00', '2020-01-01 00:00:00');
