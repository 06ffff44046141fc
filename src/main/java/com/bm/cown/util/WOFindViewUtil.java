/*
 * Looks up a child view of a cell from two codes: a cell type that names the layout the view came
 * from, and a widget code that names the slot wanted inside it. Each find method switches on the
 * cell type, sometimes then on the widget code, and maps the pair to a resource id that it
 * resolves with the finder helpers inherited from FindView. A pair with no mapping returns null.
 * findImg and findText rely on case fall-through, so a widget code that no branch of one cell type
 * matches is tried against the ids of the following case.
 */
package com.bm.cown.util;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bm.cown.R;
import com.bm.cown.view.FindView;

public class WOFindViewUtil extends FindView {

	/**
	 * Cell 状态分类
	 */
	public final int CONTENT_CELL = 0;
	public final int CONTENT_CELL_TWO = 1;
	public final int CONTENT_CELL_THREE = 2;
	public final int CONTENT_CELL_FOUR = 3;
	public final int DESCRIPTION_CELL = 4;
	public final int DESCRIPTION_CELL_TWO = 5;
	public final int PRIORITY_CELL = 6;
	public final int EDIT_THEME_CELL = 7;
	public final int DISPATCH_CELL = 8;
	public final int PROBLEM_STATUS_CELL = 9;
	public final int OP_BTN_CELL = 10;
	public final int AGREE_TYPE_CELL = 11;
	public final int ATTACH_CELL = 12;
	public final int SEND_ATTACH_CELL = 13;
	/**
	 * 控件分类
	 */
	public final int HEAD = 0;
	public final int CONTENT = 1;
	public final int HEAD_TW0 = 2;
	public final int CONTENT_TWO = 3;
	public final int HEAD_THREE = 4;
	public final int HEAD_FOUR = 5;
	public final int HEAD_FIVE = 6;
	public final int CONTENT_THREE = 7;
	public final int CONTENT_FOUR = 8;
	public final int CONTENT_FIVE = 9;
	
	/**
	 * 根据控件type获取控件
	 */
	public ImageView findImg(View view, int cellType, int wdtType) {
		ImageView imgView = null;
		switch (cellType) {
		case CONTENT_CELL_TWO:
			imgView = findImageView(view, R.id.wo_detail_flag);
			break;
		case CONTENT_CELL_FOUR:
			imgView = findImageView(view, R.id.wo_detail_four_flag);
			break;
		case ATTACH_CELL:
			// The five HEAD codes return at once; CONTENT codes fall through to the
			// SEND_ATTACH_CELL ids. Example: (ATTACH_CELL, CONTENT_TWO) matches nothing here and
			// resolves below to al_dl_iv2.
			switch (wdtType) {
			case HEAD:
				return findImageView(view, R.id.attachment1);
			case HEAD_TW0:
				return findImageView(view, R.id.attachment2);
			case HEAD_THREE:
				return findImageView(view, R.id.attachment3);
			case HEAD_FOUR:
				return findImageView(view, R.id.attachment4);
			case HEAD_FIVE:
				return findImageView(view, R.id.attachment5);
			}
			// 其余 wdtType 按 SEND_ATTACH_CELL 查找
		case SEND_ATTACH_CELL:
			switch (wdtType) {
			case HEAD:
				imgView = findImageView(view, R.id.al_dl_x1);
				break;
			case HEAD_TW0:
				imgView = findImageView(view, R.id.al_dl_x2);
				break;
			case HEAD_THREE:
				imgView = findImageView(view, R.id.al_dl_x3);
				break;
			case HEAD_FOUR:
				imgView = findImageView(view, R.id.al_dl_x4);
				break;
			case HEAD_FIVE:
				imgView = findImageView(view, R.id.al_dl_x5);
				break;
			case CONTENT:
				imgView = findImageView(view, R.id.al_dl_iv1);
				break;
			case CONTENT_TWO:
				imgView = findImageView(view, R.id.al_dl_iv2);
				break;
			case CONTENT_THREE:
				imgView = findImageView(view, R.id.al_dl_iv3);
				break;
			case CONTENT_FOUR:
				imgView = findImageView(view, R.id.al_dl_iv4);
				break;
			case CONTENT_FIVE:
				imgView = findImageView(view, R.id.al_dl_iv5);
				break;
			}
		}
		return imgView;
	}

	/**
	 * 根据控件type获取控件
	 */
	public TextView findText(View view, int cellType, int wdtType) {
		TextView tv = null;
		switch (cellType) {
		// 前四种 cell 未匹配到的 wdtType 依次按下一种 cell 查找
		case CONTENT_CELL:
			if (wdtType == HEAD) {
				tv = findTextView(view, R.id.wo_detail_header);
				break;
			} else if (wdtType == CONTENT) {
				tv = findTextView(view, R.id.wo_detail_content);
				break;
			}
		case CONTENT_CELL_TWO:
			if (wdtType == HEAD) {
				tv = findTextView(view, R.id.wo_detail_two_header);
				break;
			} else if (wdtType == CONTENT) {
				tv = findTextView(view, R.id.wo_detail_two_content);
				break;
			}
		// Fall-through example: (CONTENT_CELL, HEAD_TW0) fails both CONTENT_CELL tests and both
		// CONTENT_CELL_TWO tests, then resolves here to wo_detail_three_header_two.
		case CONTENT_CELL_THREE:
			if (wdtType == HEAD) {
				tv = findTextView(view, R.id.wo_detail_three_header_one);
				break;
			} else if (wdtType == CONTENT) {
				tv = findTextView(view, R.id.wo_detail_three_content_one);
				break;
			} else if (wdtType == HEAD_TW0) {
				tv = findTextView(view, R.id.wo_detail_three_header_two);
				break;
			} else if (wdtType == CONTENT_TWO) {
				tv = findTextView(view, R.id.wo_detail_three_content_two);
				break;
			}
		case CONTENT_CELL_FOUR:
			if (wdtType == HEAD) {
				tv = findTextView(view, R.id.wo_detail_four_header);
				break;
			} else if (wdtType == CONTENT) {
				tv = findTextView(view, R.id.wo_detail_four_content);
				break;
			} else if (wdtType == CONTENT_TWO) {
				tv = findTextView(view, R.id.wo_detail_four_time);
				break;
			}
			// Any widget code still unmatched at CONTENT_CELL_FOUR ends here, including codes that
			// fell through the three cases above, and gets the same wo_description_header id that
			// DESCRIPTION_CELL uses.
			tv = findTextView(view, R.id.wo_description_header);
			break;
		case DESCRIPTION_CELL:
			tv = findTextView(view, R.id.wo_description_header);
			break;
		case DESCRIPTION_CELL_TWO:
			switch (wdtType) {
			case HEAD:
				tv = findTextView(view, R.id.wo_al_orderdesc);
				break;
			case CONTENT:
				tv = findTextView(view, R.id.wo_word_count);
				break;
			// Any other widget code in DESCRIPTION_CELL_TWO maps to the problem-status header id.
			default:
				tv = findTextView(view, R.id.wo_problem_status_header);
				break;
			}
			break;
		case PROBLEM_STATUS_CELL:
			tv = findTextView(view, R.id.wo_problem_status_header);
			break;
		case AGREE_TYPE_CELL:
			tv = findTextView(view, R.id.wo_agree_header);
			break;
		case PRIORITY_CELL:
			tv = findTextView(view, R.id.al_phy);
			break;
		case EDIT_THEME_CELL:
			tv = findTextView(view, R.id.wo_un_handle_theme);
			break;
		case ATTACH_CELL:
			tv = findTextView(view, R.id.wo_attachment_header);
			break;
		}
		// DISPATCH_CELL, OP_BTN_CELL and SEND_ATTACH_CELL have no case here and return null.
		return tv;
	}

	/**
	 * Picks the edit field by cell type alone; the three listed types each have one field, and
	 * other types return null.
	 */
	public EditText findEdit(View view, int cellType, int wdtType) {
		EditText et = null;
		switch (cellType) {
		case DESCRIPTION_CELL:
			et = findEditText(view, R.id.wo_description_content);
			break;
		case DESCRIPTION_CELL_TWO:
			et = findEditText(view, R.id.wo_al_orderdesc_v);
			break;
		case EDIT_THEME_CELL:
			et = findEditText(view, R.id.wo_un_handle_theme_edit);
			break;
		}
		return et;
	}

	/**
	 * Picks the radio group by cell type alone; types without a case return null.
	 */
	public RadioGroup findRadio(View view, int cellType, int wdtType) {
		RadioGroup rg = null;
		switch (cellType) {
		case PRIORITY_CELL:
			rg = findRadioGroup(view, R.id.al_phy_rg);
			break;
		case DISPATCH_CELL:
			rg = findRadioGroup(view, R.id.wo_dispatch_selector);
			break;
		case PROBLEM_STATUS_CELL:
			rg = findRadioGroup(view, R.id.wo_problem_status_selector);
			break;
		case AGREE_TYPE_CELL:
			rg = findRadioGroup(view, R.id.wo_agree_selector);
			break;
		}
		return rg;
	}

	/**
	 * SEND_ATTACH_CELL maps CONTENT, CONTENT_TWO and CONTENT_THREE to three buttons and returns
	 * null for any other widget code; OP_BTN_CELL returns the confirm button whatever the widget
	 * code is.
	 */
	public ImageButton findImgBtn(View view, int cellType, int wdtType) {
		switch (cellType) {
		case SEND_ATTACH_CELL:
			switch (wdtType) {
			case CONTENT:
				return findImageButton(view, R.id.al_file_btn);
			case CONTENT_TWO:
				return findImageButton(view, R.id.al_save_btn);
			case CONTENT_THREE:
				return findImageButton(view, R.id.al_send_btn);
			}
			return null;
		case OP_BTN_CELL:
			return findImageButton(view, R.id.wo_confirm_btn);
		}
		return null;
	}

	/**
	 * The two-argument findView calls inside are the inherited id lookup, chosen by their argument
	 * count, and do not recurse into this method. Each listed cell type yields its separator view,
	 * and other types return null.
	 */
	public View findView(View view, int cellType, int wdtType) {
		View view2 = null;
		switch (cellType) {
		case DESCRIPTION_CELL:
			view2 = findView(view, R.id.wo_detail_des_space_line);
			break;
		case CONTENT_CELL_FOUR:
			view2 =findView(view, R.id.wo_detail_space_four);
			break;
		case CONTENT_CELL:
			view2 =findView(view, R.id.wo_detail_space);
			break;
		case CONTENT_CELL_TWO:
			view2 =findView(view, R.id.wo_detail_space_two);
			break;
		case CONTENT_CELL_THREE:
			view2 =findView(view, R.id.wo_detail_space_three);
			break;
		case AGREE_TYPE_CELL:
			view2 =findView(view, R.id.wo_agree_space_line);
			break;
		case DISPATCH_CELL:
			view2 =findView(view, R.id.wo_dispatch_space_line);
			break;
		case PROBLEM_STATUS_CELL:
			view2 =findView(view, R.id.problem_status_space_line);
			break;
		
		}
		return view2;
	}

}
