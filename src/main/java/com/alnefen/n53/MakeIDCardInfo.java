/*
 * Decodes a fixed-layout record of up to 256 bytes into display strings, and turns separate photo
 * bytes into a Bitmap. The constructor copies the record once into a private buffer. Each getter
 * copies a fixed byte range out of that buffer and decodes it, mostly as UTF-16LE at two bytes per
 * character. Getters never change shared state, so they can be called in any order and any number
 * of times. The ID, GAT and FPR getter families read overlapping offsets, the byte at 248 gives
 * the card type, and code fields become Chinese labels through the lookup methods below.
 */
package com.alnefen.n53;

import android.graphics.Bitmap;

import com.boyadianzi.BYYJ;

import java.io.UnsupportedEncodingException;

/**
 * An instance stays bound to the one record passed to its constructor, because nothing replaces
 * the buffer later; decoding another record needs a new instance.
 */
public class MakeIDCardInfo {
	
	/**
	 * Created once per instance in the constructor and used only by getBmpfile.
	 */
	private BYYJ byyj;
	/**
	 * Fixed 256-byte copy of the record; the highest byte any getter reads is 249 (card type at
	 * 248–249), so every offset below stays inside it. Bytes past the copied length keep their
	 * initial zero.
	 */
	private byte[] g_chmsg = new byte[256];
	
	/**
	 * Copies the first len bytes of chmsg. len must not exceed chmsg.length or 256, otherwise
	 * System.arraycopy throws IndexOutOfBoundsException; a null chmsg throws NullPointerException.
	 * A short record, e.g. len 200, leaves bytes 200–255 zero, so fields there decode as NUL
	 * characters.
	 */
	public MakeIDCardInfo(byte[] chmsg , int len){
		byyj = new BYYJ();
		System.arraycopy(chmsg,0,g_chmsg,0,len);
	}
	/**
	 * Returns 1 when byte 248 is 0x49 ('I'), 2 when it is 0x4A ('J'), and 0 for anything else,
	 * including the zero left by a record shorter than 249 bytes. Byte 249 is copied but never
	 * examined.
	 */
	public int GetCardType(){
		byte byscardType[] = new byte[2];
		int rtn = 0;
		System.arraycopy(g_chmsg, 248, byscardType, 0, 2);
		if(byscardType[0] == 0x49)
			rtn = 1;
		else if(byscardType[0] == 0x4A)
			rtn = 2;
		return rtn;
	}
	/**
	 * Same test as GetCardType, but returns the letter "I" or "J" itself, or an empty string when
	 * byte 248 is neither.
	 */
	public String GetCardTypeToStr(){
		String stemp = "";
		byte byscardType[] = new byte[2];
		System.arraycopy(g_chmsg, 248, byscardType, 0, 2);
		if(byscardType[0] == 0x49)
			stemp = "I";
		else if(byscardType[0] == 0x4A)
			stemp = "J";
		return stemp;
	}
	/**
	 * Decodes bytes 0–29 as 15 UTF-16LE characters.
	 */
	public String Get_ID_Name(){
		String stemp = null;
		byte [] name =new byte[30];
		System.arraycopy(g_chmsg, 0, name, 0, 30);
		try {
			stemp = new String (name,"UTF-16LE");
			// replace removes every U+0020 space, including ones inside the text, so an inner
			// space is lost. Other padding characters, such as NUL from zero bytes, stay in the
			// result.
			stemp = stemp.replace(" ", "");
		} 
		catch (UnsupportedEncodingException e) {
			// UTF-16LE is a charset every Java platform must support, so this catch is not
			// expected to run; if it did, the method would return null.
			e.printStackTrace();
		}
		return  stemp;
	}
	/** 港澳台 */
	public String Get_GAT_Name(){
		String stemp = null;
		byte [] name =new byte[30];
		System.arraycopy(g_chmsg, 0, name, 0, 30);
		try {
			stemp = new String (name,"UTF-16LE");
			stemp = stemp.replace(" ", "");
		} 
		catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return  stemp;
	}
	/**
	 * Reads bytes 158–187 as 15 UTF-16LE characters, the same range Get_ID_Department and
	 * Get_GAT_Department read, and strips spaces.
	 */
	public String Get_FPR_cnName(){
		String stemp = null;
		byte [] name =new byte[30];
		System.arraycopy(g_chmsg, 158, name, 0, 30);
		try {
			stemp = new String (name,"UTF-16LE");
			stemp = stemp.replace(" ", "");
		} 
		catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return  stemp;
	}
	/**
	 * Reads 120 bytes from offset 0, that is bytes 0–119 as 60 UTF-16LE characters, and removes
	 * spaces.
	 */
	public String Get_FPR_enName(){
		String stemp = null;
		byte [] name =new byte[120];
		System.arraycopy(g_chmsg, 0, name, 0, 120);
		try {
			stemp = new String (name,"UTF-16LE");
			stemp = stemp.replace(" ", "");
		} 
		catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return  stemp;
	}
	
	/**
	 * Decodes the two bytes at 30–31 with the platform default charset rather than UTF-16LE, then
	 * only the first character is mapped. With a UTF-8 default, bytes 0x31 0x00 give "1" followed
	 * by a NUL, and GetSexFromCode returns "男".
	 */
	public String Get_ID_Sex(){
		byte [] sex =new byte[2];
		System.arraycopy(g_chmsg, 30, sex, 0, 2);
		return GetSexFromCode(new String(sex));
		
		
	}
	/** 港澳台 */
	public String Get_GAT_Sex(){
		byte [] sex =new byte[2];
		System.arraycopy(g_chmsg, 30, sex, 0, 2);
		return GetSexFromCode(new String(sex));
	}
	/**
	 * Takes its code from bytes 120–121 instead of 30–31; the mapping is the same.
	 */
	public String Get_FPR_Sex(){
		byte [] sex =new byte[2];
		System.arraycopy(g_chmsg, 120, sex, 0, 2);
		return GetSexFromCode(new String(sex));
	}
	
	/**
	 * Decodes bytes 32–35 as two UTF-16LE characters for GetNationFromCode, which needs an exact
	 * two-digit match. Bytes 0x30 0x00 0x31 0x00 give "01", which maps to "汉". A NUL-filled field
	 * gives "未知".
	 */
	public String Get_ID_Nation(){
		String nationCode = null;
		byte [] nation =new byte[4];
		System.arraycopy(g_chmsg, 32, nation, 0, 4);
		try {
			nationCode = new String(nation,"UTF-16LE");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return GetNationFromCode(nationCode);
	}
	
	/**
	 * Decodes bytes 152–157 into three UTF-16LE characters and removes spaces. The result has the
	 * three-letter form that Get_FPR_NationalityCodeToCNStr compares against, such as "CHN".
	 */
	public String Get_FPR_NationalityCode(){
		String stemp = null;
		byte [] tmp = new byte[6];
		System.arraycopy(g_chmsg, 152, tmp, 0, 6);
		try {
			stemp = new String(tmp,"UTF-16LE");
		}
		catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		stemp = stemp.replace(" ", "");
		return stemp;
	}
	
	/**
	 * Returns bytes 36–51 as eight UTF-16LE characters, keeping any spaces or padding.
	 */
	public String Get_ID_Birth(){
		String stemp = null;
		byte [] birth = new byte[16];
		System.arraycopy(g_chmsg, 36, birth, 0, birth.length);
		try {
			stemp = new String(birth,"UTF-16LE");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return stemp;
		
	}
	/** 港澳台 */
	public String Get_GAT_Birth(){
		String stemp = null;
		byte [] birth = new byte[16];
		System.arraycopy(g_chmsg, 36, birth, 0, birth.length);
		try {
			stemp = new String(birth,"UTF-16LE");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return stemp;
	}
	/**
	 * Reads bytes 220–235, which overlap the range Get_GAT_PassNumber reads (220–237).
	 */
	public String Get_FPR_Birth(){
		String stemp = null;
		byte [] birth = new byte[16];
		System.arraycopy(g_chmsg, 220, birth, 0, birth.length);
		try {
			stemp = new String(birth,"UTF-16LE");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return stemp;
	}
	
	/**
	 * Decodes bytes 52–121 as 35 UTF-16LE characters and strips every space; the range ends just
	 * before the number field at 122.
	 */
	public String Get_ID_Address(){
		String stemp = null;
		byte [] address = new byte[70];
		System.arraycopy(g_chmsg, 52, address, 0, address.length);
		try {
			stemp = new String(address,"UTF-16LE");
			stemp = stemp.replace(" ", "");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return stemp;
		
	}
	/** 港澳台 */
	public String Get_GAT_Address(){
		String stemp = null;
		byte [] address = new byte[70];
		System.arraycopy(g_chmsg, 52, address, 0, address.length);
		try {
			stemp = new String(address,"UTF-16LE");
			stemp = stemp.replace(" ", "");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return stemp;
	}

	/**
	 * Returns bytes 122–157 as 18 UTF-16LE characters, spaces and padding kept.
	 */
	public String Get_ID_IDNo(){
		String stemp = null;
		byte [] IDNo = new byte[36];
		System.arraycopy(g_chmsg, 122, IDNo, 0, IDNo.length);
		try {
			stemp = new String(IDNo,"UTF-16LE");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return stemp;
	}
	/** 港澳台 */
	public String Get_GAT_IDNo(){
		String stemp = null;
		byte [] IDNo = new byte[36];
		System.arraycopy(g_chmsg, 122, IDNo, 0, IDNo.length);
		try {
			stemp = new String(IDNo,"UTF-16LE");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return stemp;
	}
	/**
	 * Starts at the same offset 122 but reads only 30 bytes, covering the first 30 of the 36 that
	 * Get_ID_IDNo reads, and yields 15 characters.
	 */
	public String Get_FPR_IDNo(){
		String stemp = null;
		byte [] IDNo = new byte[30];
		System.arraycopy(g_chmsg, 122, IDNo, 0, IDNo.length);
		try {
			stemp = new String(IDNo,"UTF-16LE");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return stemp;
	}
	
	/**
	 * Decodes bytes 158–187 into 15 UTF-16LE characters and removes spaces.
	 */
	public String Get_ID_Department(){
		String stemp = null;
		byte [] Department = new byte[30];
		System.arraycopy(g_chmsg, 158, Department, 0, Department.length);
		try {
			stemp = new String(Department,"UTF-16LE");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		stemp =stemp.replace(" ", "");
		return stemp;
	}
	/** 港澳台 */
	public String Get_GAT_Department(){
		String stemp = null;
		byte [] Department = new byte[30];
		System.arraycopy(g_chmsg, 158, Department, 0, Department.length);
		try {
			stemp = new String(Department,"UTF-16LE");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		stemp =stemp.replace(" ", "");
		return stemp;
	}
	/**
	 * Returns bytes 240–247 as four UTF-16LE characters, ending just before the card-type byte at
	 * 248.
	 */
	public String Get_FPR_DepartmentCode(){
		String stemp = null;
		byte [] DepartmentCode = new byte[8];
		System.arraycopy(g_chmsg, 240, DepartmentCode, 0, DepartmentCode.length);
		try {
			stemp = new String(DepartmentCode,"UTF-16LE");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return stemp;
	}
	/**
	 * Returns bytes 188–203 as eight UTF-16LE characters. The GAT and FPR variants read the same
	 * range, so all three agree for one record.
	 */
	public String Get_ID_EffectDate(){
		String stemp = null;
		byte [] EffectDate = new byte[16];
		System.arraycopy(g_chmsg, 188, EffectDate, 0, EffectDate.length);
		try {
			stemp = new String(EffectDate,"UTF-16LE");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return stemp;
	}
	/** 港澳台*/
	public String Get_GAT_EffectDate(){
		String stemp = null;
		byte [] EffectDate = new byte[16];
		System.arraycopy(g_chmsg, 188, EffectDate, 0, EffectDate.length);
		try {
			stemp = new String(EffectDate,"UTF-16LE");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return stemp;
	}
	/**
	 * Same range and decoding as Get_ID_EffectDate.
	 */
	public String Get_FPR_EffectDate(){
		String stemp = null;
		byte [] EffectDate = new byte[16];
		System.arraycopy(g_chmsg, 188, EffectDate, 0, EffectDate.length);
		try {
			stemp = new String(EffectDate,"UTF-16LE");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return stemp;
	}
	
	//终期
	public String Get_ID_ExpireDate(){
		String stemp = null;
		byte [] ExpireDate = new byte[16];
		System.arraycopy(g_chmsg, 204, ExpireDate, 0, ExpireDate.length);
		// 48 to 57 is the ASCII range '0' to '9', tested on the first byte, which is the low byte
		// of the first UTF-16LE character.
		if(ExpireDate[0] >= 48 && ExpireDate[0] <= 57){
			try {
				stemp = new String(ExpireDate,"UTF-16LE");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		else{      
			try {
				stemp = new String(ExpireDate,"UTF-16LE");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
			
		return stemp;
	}
	/** 港澳台 */  //终期
	public String Get_GAT_ExpireDate(){
		String stemp = null;
		byte [] ExpireDate = new byte[16];
		System.arraycopy(g_chmsg, 204, ExpireDate, 0, ExpireDate.length);
		if(ExpireDate[0] >= 48 && ExpireDate[0] <= 57){
			try {
				stemp = new String(ExpireDate,"UTF-16LE");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		else{      
			try {
				stemp = new String(ExpireDate,"UTF-16LE");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		return stemp;
	}
	/**
	 * Same range and steps as Get_ID_ExpireDate.
	 */
	public String Get_FPR_ExpireDate(){
		String stemp = null;
		byte [] ExpireDate = new byte[16];
		System.arraycopy(g_chmsg, 204, ExpireDate, 0, ExpireDate.length);
		if(ExpireDate[0] >= 48 && ExpireDate[0] <= 57){
			try {
				stemp = new String(ExpireDate,"UTF-16LE");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		else{      
			try {
				stemp = new String(ExpireDate,"UTF-16LE");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		return stemp;
	}
	
	/** 港澳台 */  //通行证号码
	public String Get_GAT_PassNumber(){
		String stemp = null;
		byte [] PassNumber = new byte[18];
		System.arraycopy(g_chmsg, 220, PassNumber, 0, PassNumber.length);
		try {
			stemp = new String(PassNumber,"UTF-16LE");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return stemp;
	}
	/** 港澳台 */   //签发次数
	public String Get_GAT_NumIssues(){
		String stemp = null;
		byte [] NumIssues = new byte[4];
		System.arraycopy(g_chmsg, 238, NumIssues, 0, NumIssues.length);
		try {
			stemp = new String(NumIssues,"UTF-16LE");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return stemp;
	}
	
	/**
	 * Returns null for a null argument without touching byyj. Otherwise it passes the array to the
	 * helper and returns its Bitmap as it comes. Unlike the getters, it works on bytes supplied by
	 * the caller, not on the stored record.
	 */
	public Bitmap getBmpfile(byte []phMsg){
		if(phMsg ==null)
			return null;
		
		return byyj.BYYJ_GetBitmap(phMsg);
	}

	/**
	 * Maps a code by exact, case-sensitive string equality. "01" through "56" each have a label,
	 * as do "81", "97" and "98". Any other value returns "未知", including "1" without its leading
	 * zero or a code carrying trailing padding. A null argument throws NullPointerException.
	 */
	protected String GetNationFromCode(String strNationCode) {
		if(strNationCode.equals("01"))
			return "汉";
		if(strNationCode.equals("02"))
			return "蒙古";
		if(strNationCode.equals("03"))
			return "回";
		if(strNationCode.equals("04"))
			return "藏";
		if(strNationCode.equals("05"))
			return "维吾尔";
		if(strNationCode.equals("06"))
			return "苗";
		if(strNationCode.equals("07"))
			return "彝";
		if(strNationCode.equals("08"))
			return "壮";
		if(strNationCode.equals("09"))
			return "布依";
		if(strNationCode.equals("10"))
			return "朝鲜";
		if(strNationCode.equals("11"))
			return "满";
		if(strNationCode.equals("12"))
			return "侗";
		if(strNationCode.equals("13"))
			return "瑶";
		if(strNationCode.equals("14"))
			return "白";
		if(strNationCode.equals("15"))
			return "土家";
		if(strNationCode.equals("16"))
			return "哈尼";
		if(strNationCode.equals("17"))
			return "哈萨克";
		if(strNationCode.equals("18"))
			return "傣";
		if(strNationCode.equals("19"))
			return "黎";
		if(strNationCode.equals("20"))
			return "傈僳";
		if(strNationCode.equals("21"))
			return "佤";
		if(strNationCode.equals("22"))
			return "畲";
		if(strNationCode.equals("23"))
			return "高山";
		if(strNationCode.equals("24"))
			return "拉祜";
		if(strNationCode.equals("25"))
			return "水";
		if(strNationCode.equals("26"))
			return "东乡";
		if(strNationCode.equals("27"))
			return "纳西";
		if(strNationCode.equals("28"))
			return "景颇";
		if(strNationCode.equals("29"))
			return "柯尔克孜";
		if(strNationCode.equals("30"))
			return "土";
		if(strNationCode.equals("31"))
			return "达斡尔";
		if(strNationCode.equals("32"))
			return "仫佬";
		if(strNationCode.equals("33"))
			return "羌";
		if(strNationCode.equals("34"))
			return "布朗";
		if(strNationCode.equals("35"))
			return "撒拉";
		if(strNationCode.equals("36"))
			return "毛南";
		if(strNationCode.equals("37"))
			return "仡佬";
		if(strNationCode.equals("38"))
			return "锡伯";
		if(strNationCode.equals("39"))
			return "阿昌";
		if(strNationCode.equals("40"))
			return "普米";
		if(strNationCode.equals("41"))
			return "塔吉克";
		if(strNationCode.equals("42"))
			return "怒";
		if(strNationCode.equals("43"))
			return "乌孜别克";
		if(strNationCode.equals("44"))
			return "俄罗斯";
		if(strNationCode.equals("45"))
			return "鄂温克";
		if(strNationCode.equals("46"))
			return "德昂";
		if(strNationCode.equals("47"))
			return "保安";
		if(strNationCode.equals("48"))
			return "裕固";
		if(strNationCode.equals("49"))
			return "京";
		if(strNationCode.equals("50"))
			return "塔塔尔";
		if(strNationCode.equals("51"))
			return "独龙";
		if(strNationCode.equals("52"))
			return "鄂伦春";
		if(strNationCode.equals("53"))
			return "赫哲";
		if(strNationCode.equals("54"))
			return "门巴";
		if(strNationCode.equals("55"))
			return "珞巴";
		if(strNationCode.equals("56"))
			return "基诺";
		if(strNationCode.equals("81"))
			return "穿青衣";
		if(strNationCode.equals("97"))
			return "其他";
		if(strNationCode.equals("98"))
			return "外国血统中国籍人士";
		
		return "未知";
	}
	
	/**
	 * Looks up a three-letter country code by exact, case-sensitive match and returns its Chinese
	 * name. Lowercase input, or a code still carrying padding such as "CHN" followed by a NUL,
	 * finds nothing. "TMP" and "TLS" both map to "东帝汶". A null argument throws
	 * NullPointerException.
	 */
	public String Get_FPR_NationalityCodeToCNStr(String strNationalityCode) {
		
		if(strNationalityCode.equals("AFG"))
			return "阿富汗";
		if(strNationalityCode.equals("ALB"))
			return "阿尔巴尼亚";
		if(strNationalityCode.equals("DZA"))
			return "阿尔及利亚";
		if(strNationalityCode.equals("ASM"))
			return "美属萨摩亚";
		if(strNationalityCode.equals("AND"))
			return "安道尔";
		if(strNationalityCode.equals("AGO"))
			return "安哥拉";
		if(strNationalityCode.equals("AIA"))
			return "安圭拉";
		if(strNationalityCode.equals("ATA"))
			return "南极洲";
		if(strNationalityCode.equals("ATG"))
			return "安提瓜和巴布达";
		if(strNationalityCode.equals("ARG"))
			return "阿根廷";
		if(strNationalityCode.equals("ARM"))
			return "亚美尼亚";
		if(strNationalityCode.equals("ABW"))
			return "阿鲁巴";
		if(strNationalityCode.equals("AUS"))
			return "澳大利亚";
		if(strNationalityCode.equals("AUT"))
			return "奥地利";
		if(strNationalityCode.equals("AZE"))
			return "阿塞拜疆";
		if(strNationalityCode.equals("BHS"))
			return "巴哈马";
		if(strNationalityCode.equals("BHR"))
			return "巴林";
		if(strNationalityCode.equals("BGD"))
			return "孟加拉国";
		if(strNationalityCode.equals("BRB"))
			return "巴巴多斯";
		if(strNationalityCode.equals("BLR"))
			return "白俄罗斯";
		if(strNationalityCode.equals("BEL"))
			return "比利时";
		if(strNationalityCode.equals("BLZ"))
			return "伯利兹";
		if(strNationalityCode.equals("BEN"))
			return "贝宁";
		if(strNationalityCode.equals("BMU"))
			return "百慕大";
		if(strNationalityCode.equals("BTN"))
			return "不丹";
		if(strNationalityCode.equals("BOL"))
			return "玻利维亚";
		if(strNationalityCode.equals("BIH"))
			return "波黑";
		if(strNationalityCode.equals("BWA"))
			return "博茨瓦纳";
		if(strNationalityCode.equals("BVT"))
			return "布维岛";
		if(strNationalityCode.equals("BRA"))
			return "巴西";
		if(strNationalityCode.equals("IOT"))
			return "英属印度洋领土";
		if(strNationalityCode.equals("BRN"))
			return "文莱";
		if(strNationalityCode.equals("BGR"))
			return "保加利亚";
		if(strNationalityCode.equals("BFA"))
			return "布基纳法索";
		if(strNationalityCode.equals("BDI"))
			return "布隆迪";
		if(strNationalityCode.equals("KHM"))
			return "柬埔寨";
		if(strNationalityCode.equals("CMR"))
			return "喀麦隆";
		if(strNationalityCode.equals("CAN"))
			return "加拿大";
		if(strNationalityCode.equals("CPV"))
			return "佛得角";
		if(strNationalityCode.equals("CYM"))
			return "开曼群岛";
		if(strNationalityCode.equals("CAF"))
			return "中非";
		if(strNationalityCode.equals("TCD"))
			return "乍得";
		if(strNationalityCode.equals("CHL"))
			return "智利";
		if(strNationalityCode.equals("CHN"))
			return "中国";
		if(strNationalityCode.equals("HKG"))
			return "香港";
		if(strNationalityCode.equals("MAC"))
			return "澳门";
		if(strNationalityCode.equals("TWN"))
			return "台湾";
		if(strNationalityCode.equals("CXR"))
			return "圣诞岛";
		if(strNationalityCode.equals("CCK"))
			return "科科斯(基林)群岛";
		if(strNationalityCode.equals("COL"))
			return "哥伦比亚";
		if(strNationalityCode.equals("COM"))
			return "科摩罗";
		if(strNationalityCode.equals("COG"))
			return "刚果（布）";
		if(strNationalityCode.equals("COD"))
			return "刚果（金）";
		if(strNationalityCode.equals("COK"))
			return "库克群岛";
		if(strNationalityCode.equals("CRI"))
			return "哥斯达黎加";
		if(strNationalityCode.equals("CIV"))
			return "科特迪瓦";
		if(strNationalityCode.equals("HRV"))
			return "克罗地亚";
		if(strNationalityCode.equals("CUB"))
			return "古巴";
		if(strNationalityCode.equals("CYP"))
			return "塞浦路斯";
		if(strNationalityCode.equals("CZE"))
			return "捷克";
		if(strNationalityCode.equals("DNK"))
			return "丹麦";
		if(strNationalityCode.equals("DJI"))
			return "吉布提";
		if(strNationalityCode.equals("DMA"))
			return "多米尼克";
		if(strNationalityCode.equals("DOM"))
			return "多米尼加共和国";
		if(strNationalityCode.equals("TMP"))
			return "东帝汶";
		if(strNationalityCode.equals("ECU"))
			return "厄瓜多尔";
		if(strNationalityCode.equals("EGY"))
			return "埃及";
		if(strNationalityCode.equals("SLV"))
			return "萨尔瓦多";
		if(strNationalityCode.equals("GNQ"))
			return "赤道几内亚";
		if(strNationalityCode.equals("ERI"))
			return "厄立特里亚";
		if(strNationalityCode.equals("EST"))
			return "爱沙尼亚";
		if(strNationalityCode.equals("ETH"))
			return "埃塞俄比亚";
		if(strNationalityCode.equals("FLK"))
			return "福克兰群岛(马尔维纳斯)";
		if(strNationalityCode.equals("FRO"))
			return "法罗群岛";
		if(strNationalityCode.equals("FJI"))
			return "斐济";
		if(strNationalityCode.equals("FIN"))
			return "芬兰";
		if(strNationalityCode.equals("FRA"))
			return "法国";
		if(strNationalityCode.equals("GUF"))
			return "法属圭亚那";
		if(strNationalityCode.equals("PYF"))
			return "法属波利尼西亚";
		if(strNationalityCode.equals("ATF"))
			return "法属南部领土";
		if(strNationalityCode.equals("GAB"))
			return "加蓬";
		if(strNationalityCode.equals("GMB"))
			return "冈比亚";
		if(strNationalityCode.equals("GEO"))
			return "格鲁吉亚";
		if(strNationalityCode.equals("DEU"))
			return "德国";
		if(strNationalityCode.equals("GHA"))
			return "加纳";
		if(strNationalityCode.equals("GIB"))
			return "直布罗陀";
		if(strNationalityCode.equals("GRC"))
			return "希腊";
		if(strNationalityCode.equals("GRL"))
			return "格陵兰";
		if(strNationalityCode.equals("GRD"))
			return "格林纳达";
		if(strNationalityCode.equals("GLP"))
			return "瓜德罗普";
		if(strNationalityCode.equals("GUM"))
			return "关岛";
		if(strNationalityCode.equals("GTM"))
			return "危地马拉";
		if(strNationalityCode.equals("GIN"))
			return "几内亚";
		if(strNationalityCode.equals("GNB"))
			return "几内亚比绍";
		if(strNationalityCode.equals("GUY"))
			return "圭亚那";
		if(strNationalityCode.equals("HTI"))
			return "海地";
		if(strNationalityCode.equals("HMD"))
			return "赫德岛和麦克唐纳岛";
		if(strNationalityCode.equals("VAT"))
			return "梵蒂冈";
		if(strNationalityCode.equals("HND"))
			return "洪都拉斯";
		if(strNationalityCode.equals("HUN"))
			return "匈牙利";
		if(strNationalityCode.equals("ISL"))
			return "冰岛";
		if(strNationalityCode.equals("IND"))
			return "印度";
		if(strNationalityCode.equals("IDN"))
			return "印度尼西亚";
		if(strNationalityCode.equals("IRN"))
			return "伊朗";
		if(strNationalityCode.equals("IRQ"))
			return "伊拉克";
		if(strNationalityCode.equals("IRL"))
			return "爱尔兰";
		if(strNationalityCode.equals("IMN"))
			return "马恩岛";
		if(strNationalityCode.equals("ISR"))
			return "以色列";
		if(strNationalityCode.equals("ITA"))
			return "意大利";
		if(strNationalityCode.equals("JAM"))
			return "牙买加";
		if(strNationalityCode.equals("JPN"))
			return "日本";
		if(strNationalityCode.equals("JEY"))
			return "泽西岛";
		if(strNationalityCode.equals("JOR"))
			return "约旦";
		if(strNationalityCode.equals("KAZ"))
			return "哈萨克斯坦";
		if(strNationalityCode.equals("KEN"))
			return "肯尼亚";
		if(strNationalityCode.equals("KIR"))
			return "基里巴斯";
		if(strNationalityCode.equals("PRK"))
			return "朝鲜";
		if(strNationalityCode.equals("KOR"))
			return "韩国";
		if(strNationalityCode.equals("KWT"))
			return "科威特";
		if(strNationalityCode.equals("KGZ"))
			return "吉尔吉斯斯坦";
		if(strNationalityCode.equals("LAO"))
			return "老挝";
		if(strNationalityCode.equals("LVA"))
			return "拉脱维亚";
		if(strNationalityCode.equals("LBN"))
			return "黎巴嫩";
		if(strNationalityCode.equals("LSO"))
			return "莱索托";
		if(strNationalityCode.equals("LBR"))
			return "利比里亚";
		if(strNationalityCode.equals("LBY"))
			return "利比亚";
		if(strNationalityCode.equals("LIE"))
			return "列支敦士登";
		if(strNationalityCode.equals("LTU"))
			return "立陶宛";
		if(strNationalityCode.equals("LUX"))
			return "卢森堡";
		if(strNationalityCode.equals("MDG"))
			return "马达加斯加";
		if(strNationalityCode.equals("MWI"))
			return "马拉维";
		if(strNationalityCode.equals("MYS"))
			return "马来西亚";
		if(strNationalityCode.equals("MDV"))
			return "马尔代夫";
		if(strNationalityCode.equals("MLI"))
			return "马里";
		if(strNationalityCode.equals("MLT"))
			return "马耳他";
		if(strNationalityCode.equals("MHL"))
			return "马绍尔群岛";
		if(strNationalityCode.equals("MTQ"))
			return "马提尼克";
		if(strNationalityCode.equals("MRT"))
			return "毛里塔尼亚";
		if(strNationalityCode.equals("MUS"))
			return "毛里求斯";
		if(strNationalityCode.equals("MYT"))
			return "马约特";
		if(strNationalityCode.equals("MEX"))
			return "墨西哥";
		if(strNationalityCode.equals("FSM"))
			return "密克罗尼西亚联邦";
		if(strNationalityCode.equals("MDA"))
			return "摩尔多瓦";
		if(strNationalityCode.equals("MCO"))
			return "摩纳哥";
		if(strNationalityCode.equals("MNG"))
			return "蒙古";
		if(strNationalityCode.equals("MNE"))
			return "黑山";
		if(strNationalityCode.equals("MSR"))
			return "蒙特塞拉特";
		if(strNationalityCode.equals("MAR"))
			return "摩洛哥";
		if(strNationalityCode.equals("MOZ"))
			return "莫桑比克";
		if(strNationalityCode.equals("MMR"))
			return "缅甸";
		if(strNationalityCode.equals("NAM"))
			return "纳米比亚";
		if(strNationalityCode.equals("NRU"))
			return "瑙鲁";
		if(strNationalityCode.equals("NPL"))
			return "尼泊尔";
		if(strNationalityCode.equals("NLD"))
			return "荷兰";
		if(strNationalityCode.equals("NCL"))
			return "新喀里多尼亚";
		if(strNationalityCode.equals("NZL"))
			return "新西兰";
		if(strNationalityCode.equals("NIC"))
			return "尼加拉瓜";
		if(strNationalityCode.equals("NER"))
			return "尼日尔";
		if(strNationalityCode.equals("NGA"))
			return "尼日利亚";
		if(strNationalityCode.equals("NIU"))
			return "纽埃";
		if(strNationalityCode.equals("NFK"))
			return "诺福克岛";
		if(strNationalityCode.equals("MKD"))
			return "北马其顿";
		if(strNationalityCode.equals("MNP"))
			return "北马里亚纳";
		if(strNationalityCode.equals("NOR"))
			return "挪威";
		if(strNationalityCode.equals("OMN"))
			return "阿曼";
		if(strNationalityCode.equals("PAK"))
			return "巴基斯坦";
		if(strNationalityCode.equals("PLW"))
			return "帕劳";
		if(strNationalityCode.equals("PSE"))
			return "巴勒斯坦";
		if(strNationalityCode.equals("PAN"))
			return "巴拿马";
		if(strNationalityCode.equals("PNG"))
			return "巴布亚新几内亚";
		if(strNationalityCode.equals("PRY"))
			return "巴拉圭";
		if(strNationalityCode.equals("PER"))
			return "秘鲁";
		if(strNationalityCode.equals("PHL"))
			return "菲律宾";
		if(strNationalityCode.equals("PCN"))
			return "皮特凯恩";
		if(strNationalityCode.equals("POL"))
			return "波兰";
		if(strNationalityCode.equals("PRT"))
			return "葡萄牙";
		if(strNationalityCode.equals("PRI"))
			return "波多黎各";
		if(strNationalityCode.equals("QAT"))
			return "卡塔尔";
		if(strNationalityCode.equals("REU"))
			return "留尼汪";
		if(strNationalityCode.equals("ROU"))
			return "罗马尼亚";
		if(strNationalityCode.equals("RUS"))
			return "俄罗斯";
		if(strNationalityCode.equals("RWA"))
			return "卢旺达";
		if(strNationalityCode.equals("SHN"))
			return "圣赫勒拿";
		if(strNationalityCode.equals("KNA"))
			return "圣基茨和尼维斯";
		if(strNationalityCode.equals("LCA"))
			return "圣卢西亚";
		if(strNationalityCode.equals("SPM"))
			return "圣皮埃尔和密克隆";
		if(strNationalityCode.equals("VCT"))
			return "圣文森特和格林纳丁斯";
		if(strNationalityCode.equals("WSM"))
			return "萨摩亚";
		if(strNationalityCode.equals("SMR"))
			return "圣马力诺";
		if(strNationalityCode.equals("STP"))
			return "圣多美和普林西比";
		if(strNationalityCode.equals("SAU"))
			return "沙特阿拉伯";
		if(strNationalityCode.equals("SEN"))
			return "塞内加尔";
		if(strNationalityCode.equals("SRB"))
			return "塞尔维亚";
		if(strNationalityCode.equals("SYC"))
			return "塞舌尔";
		if(strNationalityCode.equals("SLE"))
			return "塞拉利昂";
		if(strNationalityCode.equals("SGP"))
			return "新加坡";
		if(strNationalityCode.equals("SVK"))
			return "斯洛伐克";
		if(strNationalityCode.equals("SVN"))
			return "斯洛文尼亚";
		if(strNationalityCode.equals("SLB"))
			return "所罗门群岛";
		if(strNationalityCode.equals("SOM"))
			return "索马里";
		if(strNationalityCode.equals("ZAF"))
			return "南非";
		if(strNationalityCode.equals("SGS"))
			return "南乔治亚岛和南桑德韦奇岛";
		if(strNationalityCode.equals("SSD"))
			return "南苏丹";
		if(strNationalityCode.equals("ESP"))
			return "西班牙";
		if(strNationalityCode.equals("LKA"))
			return "斯里兰卡";
		if(strNationalityCode.equals("SDN"))
			return "苏丹";
		if(strNationalityCode.equals("SUR"))
			return "苏里南";
		if(strNationalityCode.equals("SJM"))
			return "斯瓦尔巴岛和扬马延岛";
		if(strNationalityCode.equals("SWZ"))
			return "斯威士兰";
		if(strNationalityCode.equals("SWE"))
			return "瑞典";
		if(strNationalityCode.equals("CHE"))
			return "瑞士";
		if(strNationalityCode.equals("SYR"))
			return "叙利亚";
		if(strNationalityCode.equals("TJK"))
			return "塔吉克斯坦";
		if(strNationalityCode.equals("TZA"))
			return "坦桑尼亚";
		if(strNationalityCode.equals("THA"))
			return "泰国";
		if(strNationalityCode.equals("TLS"))
			return "东帝汶";
		if(strNationalityCode.equals("TGO"))
			return "多哥";
		if(strNationalityCode.equals("TKL"))
			return "托克劳";
		if(strNationalityCode.equals("TON"))
			return "汤加";
		if(strNationalityCode.equals("TTO"))
			return "特立尼达和多巴哥";
		if(strNationalityCode.equals("TUN"))
			return "突尼斯";
		if(strNationalityCode.equals("TUR"))
			return "土耳其";
		if(strNationalityCode.equals("TKM"))
			return "土库曼斯坦";
		if(strNationalityCode.equals("TCA"))
			return "特克斯和凯科斯群岛";
		if(strNationalityCode.equals("TUV"))
			return "图瓦卢";
		if(strNationalityCode.equals("UGA"))
			return "乌干达";
		if(strNationalityCode.equals("UKR"))
			return "乌克兰";
		if(strNationalityCode.equals("ARE"))
			return "阿联酋";
		if(strNationalityCode.equals("GBR"))
			return "英国";
		if(strNationalityCode.equals("USA"))
			return "美国";
		if(strNationalityCode.equals("UMI"))
			return "美国本土外小岛屿";
		if(strNationalityCode.equals("URY"))
			return "乌拉圭";
		if(strNationalityCode.equals("UZB"))
			return "乌兹别克斯坦";
		if(strNationalityCode.equals("VUT"))
			return "瓦努阿图";
		if(strNationalityCode.equals("VEN"))
			return "委内瑞拉";
		if(strNationalityCode.equals("VNM"))
			return "越南";
		if(strNationalityCode.equals("VGB"))
			return "英属维尔京群岛";
		if(strNationalityCode.equals("VIR"))
			return "美属维尔京群岛";
		if(strNationalityCode.equals("WLF"))
			return "瓦利斯和富图纳";
		if(strNationalityCode.equals("ESH"))
			return "西撒哈拉";
		if(strNationalityCode.equals("YEM"))
			return "也门";
		if(strNationalityCode.equals("ZMB"))
			return "赞比亚";
		if(strNationalityCode.equals("ZWE"))
			return "津巴布韦";
		// Unmatched codes give an empty string here, unlike the "未知" label GetNationFromCode
		// returns.
		return "";
	}
	
	/**
	 * Only the first character is examined: '0', '1', '2' and '9' have labels, and every other
	 * character gives "未定义". An empty string throws StringIndexOutOfBoundsException from
	 * charAt(0).
	 */
	protected String GetSexFromCode(String strSexCode) {
		if('0' == strSexCode.charAt(0))
			return "未知";
		if('1' == strSexCode.charAt(0))
			return "男";
		if('2' == strSexCode.charAt(0))
			return "女";
		if('9' == strSexCode.charAt(0))
			return "未说明";
		return "未定义";
	}

}
