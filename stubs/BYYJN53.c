/*
 * Stand-in for the reader maker's driver, libBYYJN53, and the serial card reader behind it, which
 * these machines lack. The port that openSerial names is a file, and that file is the card lying
 * on the reader:
 *  - an M1 card is its memory, 64 blocks of 16 bytes, which the M1 calls read and write;
 *  - an ID card is its 256-byte text message, its 1024-byte photo, then up to 1024 bytes of
 *    fingerprint data; a file shorter than 1280 bytes holds no ID card.
 * Every call but openSerial returns nonzero while no port is open.
 */
#include <jni.h>
#include <fcntl.h>
#include <string.h>
#include <sys/stat.h>
#include <unistd.h>

#define FN(name) JNICALL Java_com_alnefen_n53_nativemethod_##name
#define FAIL (-1)
#define ID_READ_OK 0x90
#define BLOCKS 64
#define BLOCK_LEN 16
#define TEXT_LEN 256
#define PHOTO_LEN 1024
#define FP_MAX 1024
#define KEY_A 0x60
#define KEY_B 0x61

/* The reader's own SAM id: one fixed value of this stand-in. */
static const jbyte SAM_ID[16] = { 0x05, 0x00, 0x01, 0x00, 0x20, 0x26, 0x08, 0x01,
		0x00, 0x00, 0x00, 0x53, 0x00, 0x00, 0x00, 0x01 };
static const char SAM_TEXT[] = "05.01-20260801-0000000053-0000000001";

static int fd = -1;
static int antenna_on = 1, type_a = 1, verified_sector = -1;

static int m1_ready(void) {
	return fd >= 0 && antenna_on && type_a;
}

/* The card file's size when it holds an ID card, else -1. */
static long id_card_size(void) {
	struct stat st;
	if (fd < 0 || fstat(fd, &st) != 0 || st.st_size < TEXT_LEN + PHOTO_LEN)
		return -1;
	return st.st_size;
}

static jint id_card_present(void) {
	return id_card_size() < 0 ? FAIL : 0;
}

/* Sets the antenna or the card type, while a port is open. */
static jint set_state(int *state, int value) {
	if (fd < 0)
		return FAIL;
	*state = value;
	return 0;
}

/* Copies len bytes (a block at most) of the card file from offset into a Java array of at least len. */
static int read_card(JNIEnv *env, jbyteArray to, long offset, int len) {
	jbyte buf[BLOCK_LEN];
	if (to == NULL || (*env)->GetArrayLength(env, to) < len || pread(fd, buf, len, offset) != len)
		return FAIL;
	(*env)->SetByteArrayRegion(env, to, 0, len, buf);
	return 0;
}

static int hex_digit(char c) {
	if (c >= '0' && c <= '9') return c - '0';
	if (c >= 'a' && c <= 'f') return c - 'a' + 10;
	if (c >= 'A' && c <= 'F') return c - 'A' + 10;
	return -1;
}

/* Turns 12 hex digits into the 6 bytes of an M1 key; 0 on success. */
static int parse_key(const char *text, jbyte key[6]) {
	if (strlen(text) != 12)
		return FAIL;
	for (int i = 0; i < 6; i++) {
		int high = hex_digit(text[2 * i]), low = hex_digit(text[2 * i + 1]);
		if (high < 0 || low < 0)
			return FAIL;
		key[i] = (jbyte) (high << 4 | low);
	}
	return 0;
}

/* An M1 block can be read or written once its sector's key is verified. */
static int block_ready(JNIEnv *env, jbyte block, jbyteArray data) {
	return m1_ready() && block >= 0 && block < BLOCKS && block / 4 == verified_sector
			&& data != NULL && (*env)->GetArrayLength(env, data) >= BLOCK_LEN;
}

/* Fills response as ReaderLib reads it: big-endian lengths, then text, photo and fingerprint. */
static jint read_id_card(JNIEnv *env, jbyteArray response, int with_fp) {
	long size = id_card_size();
	if (size < 0 || response == NULL)
		return FAIL;
	int fp_len = with_fp ? (size - TEXT_LEN - PHOTO_LEN > FP_MAX ? FP_MAX : size - TEXT_LEN - PHOTO_LEN) : 0;
	int lengths[3] = { TEXT_LEN, PHOTO_LEN, fp_len };
	int head = with_fp ? 6 : 4, body = TEXT_LEN + PHOTO_LEN + fp_len;
	jbyte buf[6 + TEXT_LEN + PHOTO_LEN + FP_MAX];
	for (int i = 0; i < head / 2; i++) {
		buf[2 * i] = (jbyte) (lengths[i] >> 8);
		buf[2 * i + 1] = (jbyte) lengths[i];
	}
	if ((*env)->GetArrayLength(env, response) < head + body || pread(fd, buf + head, body, 0) != body)
		return FAIL;
	(*env)->SetByteArrayRegion(env, response, 0, head + body, buf);
	return ID_READ_OK;
}

JNIEXPORT jint FN(openSerial)(JNIEnv *env, jobject self, jstring port) {
	if (fd >= 0)
		close(fd);
	fd = -1;
	antenna_on = 1;
	type_a = 1;
	verified_sector = -1;
	if (port == NULL)
		return FAIL;
	const char *path = (*env)->GetStringUTFChars(env, port, NULL);
	fd = open(path, O_RDWR);
	(*env)->ReleaseStringUTFChars(env, port, path);
	return fd < 0 ? FAIL : 0;
}

JNIEXPORT jint FN(closeSerial)(JNIEnv *env, jobject self) {
	if (fd < 0)
		return FAIL;
	close(fd);
	fd = -1;
	return 0;
}

JNIEXPORT jint FN(PICCReaderIDRequest)(JNIEnv *env, jobject self) {
	return id_card_present();
}

JNIEXPORT jint FN(PICCReaderIDSelect)(JNIEnv *env, jobject self) {
	return id_card_present();
}

JNIEXPORT jint FN(PICCReaderIDReadAdd)(JNIEnv *env, jobject self) {
	return id_card_present();
}

JNIEXPORT jint FN(PICCReaderIDRead)(JNIEnv *env, jobject self, jbyteArray response) {
	return read_id_card(env, response, 0);
}

JNIEXPORT jint FN(PICCReaderIDReadFp)(JNIEnv *env, jobject self, jbyteArray response) {
	return read_id_card(env, response, 1);
}

JNIEXPORT jint FN(PICCReaderIDUID)(JNIEnv *env, jobject self, jbyteArray uid) {
	return fd < 0 ? FAIL : read_card(env, uid, 0, 8);
}

JNIEXPORT jint FN(PICCReaderIDSAMID)(JNIEnv *env, jobject self, jbyteArray hex, jbyteArray text) {
	if (fd < 0 || hex == NULL || text == NULL)
		return FAIL;
	jsize hex_len = (*env)->GetArrayLength(env, hex), text_len = (*env)->GetArrayLength(env, text);
	(*env)->SetByteArrayRegion(env, hex, 0, hex_len < 16 ? hex_len : 16, SAM_ID);
	(*env)->SetByteArrayRegion(env, text, 0, text_len < (jsize) sizeof SAM_TEXT ? text_len : (jsize) sizeof SAM_TEXT,
			(const jbyte *) SAM_TEXT);
	return 0;
}

JNIEXPORT jint FN(PICCReaderSetTypeA)(JNIEnv *env, jobject self) {
	return set_state(&type_a, 1);
}

JNIEXPORT jint FN(PICCReaderSetTypeB)(JNIEnv *env, jobject self) {
	return set_state(&type_a, 0);
}

JNIEXPORT jint FN(PICCReaderICOpenRF)(JNIEnv *env, jobject self) {
	return set_state(&antenna_on, 1);
}

JNIEXPORT jint FN(PICCReaderICClsoeRF)(JNIEnv *env, jobject self) {
	return set_state(&antenna_on, 0);
}

JNIEXPORT jint FN(PICCReaderICUID)(JNIEnv *env, jobject self, jbyteArray uid) {
	return m1_ready() ? read_card(env, uid, 0, 4) : FAIL;
}

JNIEXPORT jint FN(PICCReaderICVerifyPass)(JNIEnv *env, jobject self, jbyte type, jbyte sector, jstring key) {
	verified_sector = -1;
	if (!m1_ready() || key == NULL || sector < 0 || sector >= BLOCKS / 4 || (type != KEY_A && type != KEY_B))
		return FAIL;
	jbyte given[6], trailer[BLOCK_LEN];
	const char *text = (*env)->GetStringUTFChars(env, key, NULL);
	int parsed = parse_key(text, given);
	(*env)->ReleaseStringUTFChars(env, key, text);
	if (parsed != 0 || pread(fd, trailer, BLOCK_LEN, (sector * 4 + 3) * BLOCK_LEN) != BLOCK_LEN
			|| memcmp(given, trailer + (type == KEY_A ? 0 : 10), 6) != 0)
		return FAIL;
	verified_sector = sector;
	return 0;
}

JNIEXPORT jint FN(PICCReaderICRead)(JNIEnv *env, jobject self, jbyte block, jbyteArray response) {
	return block_ready(env, block, response) ? read_card(env, response, block * BLOCK_LEN, BLOCK_LEN) : FAIL;
}

JNIEXPORT jint FN(PICCReaderICWrite)(JNIEnv *env, jobject self, jbyte block, jbyteArray data) {
	jbyte buf[BLOCK_LEN];
	if (!block_ready(env, block, data))
		return FAIL;
	(*env)->GetByteArrayRegion(env, data, 0, BLOCK_LEN, buf);
	return pwrite(fd, buf, BLOCK_LEN, block * BLOCK_LEN) == BLOCK_LEN ? 0 : FAIL;
}
