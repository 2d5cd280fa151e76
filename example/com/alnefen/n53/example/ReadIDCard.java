/*
 * Opens the reader on the port given as the first argument, finds and selects an ID card, and
 * reads its text and photo into fixed buffers. It then closes the port and parses the text with
 * MakeIDCardInfo. The card type decides which field getters are printed, and for the photo only
 * its length is shown.
 */
package com.alnefen.n53.example;

import com.alnefen.n53.MakeIDCardInfo;
import com.alnefen.n53.ReaderLib;

/**
 * The library's example: opens the reader on the port named on the command line, reads the ID card
 * lying on it and prints its card type, the fields of its layout and the photo's length.
 */
public class ReadIDCard {
	public static void main(String[] args) {
		ReaderLib reader = new ReaderLib();
		if (!reader.BYYJ_OpenSerial(args[0])) {
			System.out.println("The reader refused the port " + args[0]);
			return;
		}
		// The buffer sizes match the 256-byte text and the 1024-byte photo. In the tests, a
		// 512-byte photo buffer makes the read return -99 and write nothing.
		byte[] text = new byte[256];
		byte[] photo = new byte[1024];
		int[] textLen = new int[1];
		int[] photoLen = new int[1];
		// Request and select report success as 0, so each step runs only if the one before it
		// succeeded, and rt keeps the first failure code.
		int rt = reader.BYYJ_IDRequest();
		if (rt == 0)
			rt = reader.BYYJ_IDSelect();
		if (rt == 0)
			rt = reader.BYYJ_GetIDCardInfoWithoutFingerprintInfo(text, textLen, photo, photoLen);
		// The port is closed on every path past this point, since parsing uses only the filled
		// buffers.
		reader.BYYJ_CloseSerial();
		// The info read reports success as 0x90, not 0. A failed request or select also lands
		// here, carrying its own code.
		if (rt != 0x90) {
			System.out.println("The reader read no ID card: " + rt);
			return;
		}
		MakeIDCardInfo card = new MakeIDCardInfo(text, textLen[0]);
		int type = card.GetCardType();
		System.out.println("Card type: " + type + " '" + card.GetCardTypeToStr() + "'");
		// Type 1 is the layout tagged "I" and type 2 the one tagged "J" at byte 248 of the text.
		// Any other value, 0 included, is read as a resident card.
		if (type == 1) {
			print("English name", card.Get_FPR_enName());
			print("Chinese name", card.Get_FPR_cnName());
			print("Sex", card.Get_FPR_Sex());
			print("Nationality", card.Get_FPR_NationalityCode() + " "
					+ card.Get_FPR_NationalityCodeToCNStr(card.Get_FPR_NationalityCode()));
			print("Birth", card.Get_FPR_Birth());
			print("Card number", card.Get_FPR_IDNo());
			print("Department code", card.Get_FPR_DepartmentCode());
			print("Valid from", card.Get_FPR_EffectDate());
			print("Valid to", card.Get_FPR_ExpireDate());
		} else if (type == 2) {
			print("Name", card.Get_GAT_Name());
			print("Sex", card.Get_GAT_Sex());
			print("Birth", card.Get_GAT_Birth());
			print("Address", card.Get_GAT_Address());
			print("ID number", card.Get_GAT_IDNo());
			print("Department", card.Get_GAT_Department());
			print("Valid from", card.Get_GAT_EffectDate());
			print("Valid to", card.Get_GAT_ExpireDate());
			print("Pass number", card.Get_GAT_PassNumber());
			print("Times issued", card.Get_GAT_NumIssues());
		} else {
			print("Name", card.Get_ID_Name());
			print("Sex", card.Get_ID_Sex());
			print("Nation", card.Get_ID_Nation());
			print("Birth", card.Get_ID_Birth());
			print("Address", card.Get_ID_Address());
			print("ID number", card.Get_ID_IDNo());
			print("Department", card.Get_ID_Department());
			print("Valid from", card.Get_ID_EffectDate());
			print("Valid to", card.Get_ID_ExpireDate());
		}
		print("Photo length", String.valueOf(photoLen[0]));
	}

	private static void print(String label, String value) {
		// Some getters, such as the resident expiry date, return the field's space padding, so
		// values are trimmed before printing.
		System.out.println(label + ": " + value.trim());
	}
}
