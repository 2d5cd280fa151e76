/*
 * Wraps the native card-reader calls in a Java API and reshapes their results. Serial, antenna and
 * card-type calls collapse the native status into a boolean, and IC and ID card calls pass the
 * native int code back unchanged. The two ID-card read methods take a 2500-byte native response
 * and read big-endian 16-bit length fields from its start. They check each length against fixed
 * section offsets, then copy the text, photo and optional fingerprint sections into caller arrays.
 * Static helpers turn raw bytes into uppercase hex strings or hex text into bytes, and makeCardNum
 * turns a 4-byte UID into a decimal card number.
 */
package com.alnefen.n53;

import java.math.BigInteger;
import java.util.Arrays;

public class ReaderLib {
	private static final String TAG = "comdevice.ReaderLib";
	/**
	 * Static, so every ReaderLib instance shares one open flag; only BYYJ_OpenSerial and
	 * BYYJ_CloseSerial change it.
	 */
	private static boolean isOpen = false;
	private int nRt = -99;
	private nativemethod mdevComm;

	private byte[] g_chmsg = new byte[256];
	private byte[] g_pucPHMsg = new byte[1024];
	private byte[] g_pucFPMsg = new byte[1024];
	private int g_fpLen = 0;
	private int g_isFingerExist = 0;
	private int g_cardType = -1;

	public ReaderLib() {
		mdevComm = new nativemethod();
		Arrays.fill(g_chmsg, (byte) 0);
		Arrays.fill(g_pucPHMsg, (byte) 0);
		Arrays.fill(g_pucFPMsg, (byte) 0);
	}

	public boolean BYYJ_OpenSerial(String port) {
		// Any nonzero status from the native open counts as failure.
		if (mdevComm.openSerial(port) != 0) {
			isOpen = false;
			return false;
		} else {
			isOpen = true;
		}
		return true;
	}

	public void BYYJ_CloseSerial() {
		// The native close runs only after a successful open through this class.
		if (isOpen) {
			mdevComm.closeSerial();
			isOpen = false;
		}
		isOpen = false;
	}

	// 始终返回true
	public boolean IsOpen() {
		return true;
	}

	// 关闭天线
	public boolean BYYJ_TrunOffAntenna() {
		int nRt = mdevComm.PICCReaderICClsoeRF();
		if (nRt != 0)
			return false;
		return true;
	}

	// 打开天线
	public boolean BYYJ_TrunOnAntenna() {
		int nRt = mdevComm.PICCReaderICOpenRF();
		if (nRt != 0)
			return false;
		return true;
	}

	// 设置为A类型卡
	public boolean BYYJ_SetTypeA() {
		int nRt = mdevComm.PICCReaderSetTypeA();
		if (nRt != 0)
			return false;
		return true;
	}

	// 设置为B类型卡
	public boolean BYYJ_SetTypeB() {
		int nRt = mdevComm.PICCReaderSetTypeB();
		if (nRt != 0)
			return false;
		return true;
	}

	// 获取IC卡UID
	public int BYYJ_GetICCardUID(byte[] uid) {
		// Zero means success; any other native code is passed back unchanged.
		int nRt = mdevComm.PICCReaderICUID(uid);
		if (nRt != 0)
			return nRt;
		return 0;
	}

	// IC卡认证密码
	public int BYYJ_VerificationICCardPassword(byte password_type,
											   byte sector_id, String Key) {
		int nRt = mdevComm.PICCReaderICVerifyPass(password_type, sector_id, Key);
		if (nRt != 0)
			return nRt;
		return 0;
	}

	// 读取IC卡块数据
	public int BYYJ_ReadICCardBlockData(byte block_id, byte[] Response) {
		int nRt = mdevComm.PICCReaderICRead(block_id, Response);
		if (nRt != 0)
			return nRt;
		return 0;
	}

	// 写IC卡块数据
	public int BYYJ_WriteICCardBlockData(byte block_id, byte[] data) {
		int nRt = mdevComm.PICCReaderICWrite(block_id, data);
		if (nRt != 0)
			return nRt;
		return 0;
	}

	// 通过二代证模块获取二代证UID
	public int BYYJ_GetIDCardUID(byte[] UID) {
		int nRt = mdevComm.PICCReaderIDUID(UID);
		if (nRt != 0)
			return nRt;
		return 0;
	}

	public int BYYJ_GetIDCardSAMID(byte[] byshexSAMID, byte[] bysStrSAMID) {
		return mdevComm.PICCReaderIDSAMID(byshexSAMID, bysStrSAMID);
	}

	public int BYYJ_IDAdd() {
		return mdevComm.PICCReaderIDReadAdd();
	}

	// 验证二代卡
	public int BYYJ_IDRequest() {
		return mdevComm.PICCReaderIDRequest();
	}

	// 选卡
	public int BYYJ_IDSelect() {
		return mdevComm.PICCReaderIDSelect();
	}

	// 不带指纹读取二代证明文信息
	// 参数列表：
	// bysChMsg:用于接收读到的中文信息
	// chMsgLen:用于存放中文明文长度
	// bysPhMsg:用于接收读到的相片数据
	// phMsgLen:用于存放相片长度
	public int BYYJ_GetIDCardInfoWithoutFingerprintInfo(byte[] bysChMsg,
														int[] chMsgLen, byte[] bysPhMsg, int[] phMsgLen) {
		byte[] Response = new byte[2500];
		int nRt = mdevComm.PICCReaderIDRead(Response);
		// This read signals success with 0x90, not 0 as the IC card calls do.
		if (nRt != 0x90)
			return nRt;
		// Layout: bytes 0-1 hold the text length, bytes 2-3 the photo length, text starts at 4 and
		// photo at 260.
		int chLen = readLength(Response, 0);
		int phLen = readLength(Response, 2);
		// On a bad length this returns -99 before writing anything, so chMsgLen and phMsgLen keep
		// their old values.
		if (!fits(Response, 4, bysChMsg, chLen)
				|| !fits(Response, 4 + 256, bysPhMsg, phLen))
			return -99;
		chMsgLen[0] = chLen;
		phMsgLen[0] = phLen;
		System.arraycopy(Response, 4, bysChMsg, 0, chMsgLen[0]);
		System.arraycopy(Response, 4 + 256, bysPhMsg, 0, phMsgLen[0]);
		return 0x90;
	}

	// 带指纹读取二代证明文信息
	public int BYYJ_GetIDCardInfoWithFingerprintInfo(byte[] bysChMsg,
													 int[] chMsgLen, byte[] bysPhMsg, int[] phMsgLen,
													 byte[] bysFpMsg, int[] fpMsgLen) {
		byte[] Response = new byte[2500];
		int nRt = mdevComm.PICCReaderIDReadFp(Response);

		if (nRt != 0x90)
			return nRt;
		int chLen = readLength(Response, 0);
		int phLen = readLength(Response, 2);
		// Here three length fields come first, so text starts at 6, photo at 262 and fingerprint
		// at 1286.
		int fpLen = readLength(Response, 4);
		if (!fits(Response, 6, bysChMsg, chLen)
				|| !fits(Response, 6 + 256, bysPhMsg, phLen)
				|| !fits(Response, 6 + 256 + 1024, bysFpMsg, fpLen))
			return -99;
		chMsgLen[0] = chLen;
		phMsgLen[0] = phLen;
		fpMsgLen[0] = fpLen;
		System.arraycopy(Response, 6, bysChMsg, 0, chMsgLen[0]);
		System.arraycopy(Response, 6 + 256, bysPhMsg, 0, phMsgLen[0]);
		System.arraycopy(Response, 6 + 256 + 1024, bysFpMsg, 0, fpMsgLen[0]);
		return 0x90;
	}

	private static int readLength(byte[] src, int offset) {
		// Masking with 0xFF stops sign extension, so bytes 0x01, 0x9A give 410, not a negative
		// value.
		return ((src[offset] & 0xFF) << 8) | (src[offset + 1] & 0xFF);
	}

	private static boolean fits(byte[] src, int offset, byte[] dst, int len) {
		// Rejects a null target, a negative length, or a length longer than the target or than the
		// bytes left in src after offset.
		return dst != null && len >= 0 && len <= dst.length
				&& len <= src.length - offset;
	}

	/**
	 * Reverses the first four bytes of src in place, so the caller's array changes. For 12 34 56
	 * 78 the hex text is 78563412, which becomes 2018915346. The ASCII digits go into Dst with no
	 * terminator, and Dst needs room for up to ten digits.
	 */
	public void makeCardNum(byte[] src,byte[] Dst) {
		byte temp1 = src[3];
		src[3] = src[0];
		src[0] = temp1;
		temp1 = src[1];
		src[1] = src[2];
		src[2] = temp1;
		String strUID = arrayByteToString(src, 4);
		String strM1CardNo = new BigInteger(strUID, 16).toString(10);
		System.arraycopy(strM1CardNo.getBytes(), 0, Dst, 0, strM1CardNo.length());
	}

	/**
	 * Each argument is an ASCII hex digit. Byte.decode throws NumberFormatException on any other
	 * character. For '3','A' the result is 0x30 ^ 0x0A = 0x3A.
	 */
	public static byte uniteBytes(byte src0, byte src1) {
		byte _b0 = Byte.decode("0x" + new String(new byte[] { src0 }))
				.byteValue();
		_b0 = (byte) (_b0 << 4);
		byte _b1 = Byte.decode("0x" + new String(new byte[] { src1 }))
				.byteValue();
		byte ret = (byte) (_b0 ^ _b1);
		return ret;
	}

	/**
	 * An odd trailing character is ignored, so "1A2" gives the single byte 0x1A.
	 */
	public byte[] HexString2Bytes(String src) {
		byte[] ret = new byte[src.length() / 2];
		byte[] tmp = src.getBytes();
		for (int i = 0; i < (src.length() / 2); i++) {
			ret[i] = uniteBytes(tmp[i * 2], tmp[i * 2 + 1]);
		}
		return ret;
	}

	public String arrayByteToString(byte[] array, int val) {
		String re = "";
		for (int i = 0; i < val; i++) {
			re += byteToString(array[i]);
		}
		return re;
	}

	public static String byteToString(int b) {
		byte maskHigh = (byte) 0xf0;
		byte maskLow = 0x0f;

		// A negative b keeps its sign bits through the shift. For 0x80 passed as a byte, high
		// becomes -8, and findHex maps it back to 8.
		byte high = (byte) ((b & maskHigh) >> 4);
		byte low = (byte) (b & maskLow);
		StringBuffer buf = new StringBuffer();
		buf.append(findHex(high));
		buf.append(findHex(low));
		return buf.toString();
	}

	private static char findHex(byte b) {
		int t = b;
		// Adding 16 undoes that sign extension, since -8 becomes 8.
		t = t < 0 ? t + 16 : t;
		if ((0 <= t) && (t <= 9)) {
			return (char) (t + '0');
		}
		// Values 10 to 15 map to 'A' to 'F'.
		return (char) (t - 10 + 'A');
	}
}
