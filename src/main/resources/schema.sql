CREATE TABLE IF NOT EXISTS repair_admin (
  id VARCHAR(32) PRIMARY KEY,
  account VARCHAR(64) NOT NULL,
  password VARCHAR(255) NOT NULL,
  username VARCHAR(64) NOT NULL,
  phone VARCHAR(32),
  is_super INT NOT NULL DEFAULT 0,
  statu INT NOT NULL DEFAULT 0,
  create_time DATETIME, update_time DATETIME, create_user VARCHAR(64), update_user VARCHAR(64), deleted INT NOT NULL DEFAULT 0,
  UNIQUE KEY `repair_admin.account_un` (account)
);

CREATE TABLE IF NOT EXISTS users (
  id INT AUTO_INCREMENT PRIMARY KEY
);

CREATE TABLE IF NOT EXISTS permission_setting (
  id INT PRIMARY KEY,
  house_type_management VARCHAR(8)
);

CREATE TABLE IF NOT EXISTS house (
  id INT AUTO_INCREMENT PRIMARY KEY,
  room_name VARCHAR(64),
  room_type INT,
  room_price DECIMAL(10, 2),
  number INT,
  room_area VARCHAR(32),
  room_live_time VARCHAR(32),
  receiving_time VARCHAR(64),
  visible VARCHAR(16),
  room_configuration VARCHAR(255),
  room_picture VARCHAR(255),
  create_time DATETIME, update_time DATETIME, create_user VARCHAR(64), update_user VARCHAR(64), deleted INT NOT NULL DEFAULT 0
);

CREATE TABLE IF NOT EXISTS house_number (
  id INT AUTO_INCREMENT PRIMARY KEY,
  room_number VARCHAR(32),
  house_id VARCHAR(32),
  house_status INT,
  status INT,
  electric_type VARCHAR(8),
  create_time DATETIME, update_time DATETIME, create_user VARCHAR(64), update_user VARCHAR(64), deleted INT NOT NULL DEFAULT 0
);

CREATE TABLE IF NOT EXISTS house_number_state (
  id INT AUTO_INCREMENT PRIMARY KEY,
  house_number_id VARCHAR(32),
  status INT,
  start_time DATETIME,
  end_time DATETIME,
  order_number VARCHAR(64),
  create_time DATETIME, update_time DATETIME, create_user VARCHAR(64), update_user VARCHAR(64), deleted INT NOT NULL DEFAULT 0
);

CREATE TABLE IF NOT EXISTS house_price (
  id INT AUTO_INCREMENT PRIMARY KEY,
  house_id VARCHAR(32),
  price DECIMAL(10, 2),
  set_date VARCHAR(32)
);

CREATE TABLE IF NOT EXISTS house_lock (
  id INT AUTO_INCREMENT PRIMARY KEY,
  house_number_id VARCHAR(32),
  equipment_type VARCHAR(64)
);

CREATE TABLE IF NOT EXISTS house_order (
  id INT AUTO_INCREMENT PRIMARY KEY,
  order_number VARCHAR(64),
  order_status VARCHAR(8),
  house_id VARCHAR(32),
  house_number_id VARCHAR(255),
  reserve_name VARCHAR(64),
  reserve_phone VARCHAR(32),
  reserve_live_time DATETIME,
  reserve_leave_time DATETIME,
  live_name VARCHAR(64),
  live_time DATETIME,
  price DECIMAL(10, 2),
  house_order_number INT,
  live_day INT,
  pay_price DECIMAL(10, 2),
  create_time DATETIME, update_time DATETIME, create_user VARCHAR(64), update_user VARCHAR(64), deleted INT NOT NULL DEFAULT 0
);

CREATE TABLE IF NOT EXISTS house_order_bill (
  id INT AUTO_INCREMENT PRIMARY KEY,
  hotel_order_id INT,
  start_of_water VARCHAR(32),
  start_of_electric VARCHAR(32)
);

CREATE TABLE IF NOT EXISTS class_schedule (
  id INT AUTO_INCREMENT PRIMARY KEY,
  djz VARCHAR(8),
  zj VARCHAR(8),
  date_time VARCHAR(10),
  teacher_name VARCHAR(64),
  course_name VARCHAR(128),
  create_time DATETIME, update_time DATETIME, create_user VARCHAR(64), update_user VARCHAR(64), deleted INT NOT NULL DEFAULT 0
);
