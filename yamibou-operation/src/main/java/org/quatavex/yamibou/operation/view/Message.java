package org.quatavex.yamibou.operation.view;

import java.awt.Component;
import java.util.ResourceBundle;

import javax.swing.JOptionPane;

/**
 * All user-facing text comes from the "yamibou-message" bundle. Each constant's name, spelling
 * included, is its bundle key.
 */
public class Message
{
	/**
	 * Loaded at class initialization; if the bundle is missing, every enum here fails to
	 * initialize.
	 */
	private static final ResourceBundle RB = ResourceBundle.getBundle("yamibou-message");

	enum Common
	{
		ERROR_TITLE, CONNECTION_TROUBLE_MESSAGE, CONFIRM_TITLE, CANCEL_BUTTON_TEXT,

		CLOSE_BUTTON_TEXT, REMOVE_BUTTON_TEXT,;

		private final String val;

		/**
		 * Each constant reads its text when its enum is initialized. A missing key throws, and the
		 * whole enum becomes unusable, so renaming a constant needs the same change in the bundle.
		 */
		Common()
		{
			val = RB.getString(name());
		}

		/**
		 * Returns the localized text; use name() when the constant itself has to be identified.
		 */
		@Override
		public String toString()
		{
			return val;
		}
	}

	/**
	 * The only enum visible outside this package.
	 */
	public enum App
	{
		AUTHENTICATION_ERROR_TITLE, ASK_SELF_CA_MESSAGE,
		SERVER_CONNECTION_ERROR_MESSAGE, SERVER_CONNECTION_ERROR_TITLE,;
		private final String val;

		App()
		{
			val = RB.getString(name());
		}

		@Override
		public String toString()
		{
			return val;
		}
	}

	enum AttachmentDialog
	{
		ATTACHMENT_DIALOG_TITLE, FILENAME_LABEL, CONTENT_TYPE_LABEL, FILE_SIZE_LABEL,
		DOWNLOAD_BUTTON_TEXT, SAVE_FAULT_MESSAGE,;

		private final String val;

		AttachmentDialog()
		{
			val = RB.getString(name());
		}

		@Override
		public String toString()
		{
			return val;
		}
	}

	enum CommentDialog
	{
		COMMENT_DIALOG_TITLE, ATTACHMENT_BUTTON_TEXT, POST_BUTTON_TEXT,
		BAD_PASSWORD_MESSAGE, OPEN_FAULT_MESSAGE,;

		private final String val;

		CommentDialog()
		{
			val = RB.getString(name());
		}

		@Override
		public String toString()
		{
			return val;
		}
	}
	enum ConfigurationDialog
	{
		CONFIGURATION_DIALOG_TITLE, CONFIGURATION_TYPE, NEW_BUTTON_TEXT,;
		private final String val;

		ConfigurationDialog()
		{
			val = RB.getString(name());
		}

		@Override
		public String toString()
		{
			return val;
		}
	}

	/**
	 * CONFIGURATION_TYPE and NEW_BUTTON_TEXT share their keys with ConfigurationDialog.
	 */
	enum ConfigurationEditDialog
	{
		CONFIGURATION_EDIT_DIALOG_TITLE, CONFIGURATION_TYPE, NEW_BUTTON_TEXT,;
		private final String val;

		ConfigurationEditDialog()
		{
			val = RB.getString(name());
		}

		@Override
		public String toString()
		{
			return val;
		}
	}

	enum DateRangeDialog
	{
		INVALID_DATE_RANGE_MESSAGE, LOWER_LIMIT, UPPER_LIMIT, DATE_RANGE_DIALOG_TITLE,;

		private final String val;

		DateRangeDialog()
		{
			val = RB.getString(name());
		}

		@Override
		public String toString()
		{
			return val;
		}
	}

	enum DustBoxDialog
	{
		DUST_BOX_DIALOG_TITLE, CAUTION_REMOVE_TITLE, CAUTION_REMOVE_MESSAGE, CANNOT_REMOVE_TITLE,
		CANNOT_REMOVE_MESSAGE,;

		private final String val;

		DustBoxDialog()
		{
			val = RB.getString(name());
		}

		@Override
		public String toString()
		{
			return val;
		}
	}

	/**
	 * AUTHOR_NAME_LABEL and PASSWORD_LABEL here read the same keys as those in NewAuthorDialog, so
	 * both dialogs always show the same text.
	 */
	enum LoginDialog
	{
		LOGIN_DIALOG_TITLE, AUTHOR_NAME_LABEL, PASSWORD_LABEL,;

		private final String val;

		LoginDialog()
		{
			val = RB.getString(name());
		}

		@Override
		public String toString()
		{
			return val;
		}
	}

	enum NewArticleListDialog
	{
		NEW_ARTICLE_LIST_DIALOG_TITLE,;

		private final String val;

		NewArticleListDialog()
		{
			val = RB.getString(name());
		}

		@Override
		public String toString()
		{
			return val;
		}
	}

	enum NewAuthorDialog
	{
		NEW_AUTHOR_DIALOG_TITLE, AUTHOR_NAME_LABEL, PASSWORD_LABEL, CONFIRM_PASSWORD_LABEL,
		CONFIRM_PASSWORD_NOT_SAME, AUTHOR_NAME_ALREAYD_USED,;

		private final String val;

		NewAuthorDialog()
		{
			val = RB.getString(name());
		}

		@Override
		public String toString()
		{
			return val;
		}
	}

	enum NewConfigurationDialog
	{
		NEW_CONFIGURATION_DIALOG_TITLE,;
		private final String val;

		NewConfigurationDialog()
		{
			val = RB.getString(name());
		}

		@Override
		public String toString()
		{
			return val;
		}
	}

	enum RootFrame
	{
		ROOT_FRAME_TITLE, ACCEPT_BUTTON_TEXT, ACCEPT_BUTTON_TOOLTIP, ARRIVAL_LABEL, COUNT_LABEL,
		SEARCH_LABEL, SEARCH_KEYWORD_BUTTON_TEXT, COMMIT_BUTTON_TEXT, COMMIT_BUTTON_TOOLTIP,
		EXIT_BUTTON_TEXT, COMMIT_EXIT_CONFIRM_MESSAGE, CREATE_AUTHOR_BUTTON_TEXT,
		CONFIGURATION_BUTTON_TEXT,;

		private final String val;

		RootFrame()
		{
			val = RB.getString(name());
		}

		@Override
		public String toString()
		{
			return val;
		}
	}

	enum SearchFrame
	{
		ARTICLE_BUTTON_TEXT, AUTHOR_NAME_BUTTON_TEXT, SIMILARITY_CHECKBOX_TEXT,
		THREAD_CHECKBOX_TEXT, DATE_RANGE_BUTTON_TEXT, SEARCH_BUTTON_TEXT, HIT_LABEL,
		NEXT_HIT_BUTTON_TEXT, AUTHOR_COL_TEXT, CONTENT_COL_TEXT, DATE_COL_TEXT,
		SEARCH_FRAME_TITLE_PREFIX,;
		private final String val;

		SearchFrame()
		{
			val = RB.getString(name());
		}

		@Override
		public String toString()
		{
			return val;
		}
	}

	enum SendBackArticleListDialog
	{
		SENDBACK_ARTICLE_LIST_FRAME,;

		private final String val;

		SendBackArticleListDialog()
		{
			val = RB.getString(name());
		}

		@Override
		public String toString()
		{
			return val;
		}
	}

	enum ServerAuthDialog
	{
		SERVER_AUTH_DIALOG_TITLE, PASSWORD_LABEL, USER_NAME_LABEL, URL_LABEL,
		SAVE_PASSWORD_LABEL,;
		private final String val;

		ServerAuthDialog()
		{
			val = RB.getString(name());
		}

		@Override
		public String toString()
		{
			return val;
		}
	}

	enum StatusChangeDialog
	{
		STATUS_CHANGE_DIALOG_TITLE, REQUEST_RADIO_TEXT, ISOLATE_PARENT_CHECKBOX_TEXT,;

		private final String val;

		StatusChangeDialog()
		{
			val = RB.getString(name());
		}

		@Override
		public String toString()
		{
			return val;
		}
	}

	enum TaskListDialog
	{
		RELEASE_LABEL,;

		private final String val;

		TaskListDialog()
		{
			val = RB.getString(name());
		}

		@Override
		public String toString()
		{
			return val;
		}
	}

	enum TaskStackListDialog
	{
		TASK_STACK_LIST_DIALOG_TITLE, NEW_TASK_STACK, NEW_TASK_STACK_STUB_TEXT, PROPERTY_LABEL,;

		private final String val;

		TaskStackListDialog()
		{
			val = RB.getString(name());
		}

		@Override
		public String toString()
		{
			return val;
		}
	}

	enum TaskStackEditDialog
	{
		TASK_STACK_EDIT_DIALOG_TITLE, REMAINING_TASK_LABEL, NAME_LABEL,
		SAVE_BUTTON_TEXT, VIEW_BUTTON_TEXT,CONFIRM_REMOVE_MESSAGE,;

		private final String val;

		TaskStackEditDialog()
		{
			val = RB.getString(name());
		}

		@Override
		public String toString()
		{
			return val;
		}
	}

	/**
	 * REMOVE_BUTTON_TEXT, CAUTION_REMOVE_MESSAGE, CAUTION_REMOVE_TITLE and ATTACHMENT_BUTTON_TEXT
	 * share keys with Common, DustBoxDialog and CommentDialog, so editing one text changes all of
	 * them.
	 */
	enum ThreadDialog
	{
		THREAD_DIALOG_TITLE, COMMENT_BUTTON_TEXT, STATUS_LABEL, STATUS_CHANGE_BUTTON_TEXT,
		ATTACHMENT_BUTTON_TEXT, AUTHOR_NAME_LABEL, POST_DATE_LABEL, REMOTE_ADDRESS_LABEL,
		COOKIE_ID_LABEL, HAS_CHILD_ARTICLE_MESSAGE, FORBBIDEN_TITLE, REMOVE_BUTTON_TEXT,
		CAUTION_REMOVE_MESSAGE, CAUTION_REMOVE_TITLE, CONFIRM_REMOVE_ARTICLE_MESSAGE,
		CONFIRM_REMOVE_ARTICLE_TITLE,;
		private final String val;

		ThreadDialog()
		{
			val = RB.getString(name());
		}

		@Override
		public String toString()
		{
			return val;
		}
	}

	enum UntaskedArticleListDialog
	{
		UNTASKED_ARTICLE_LIST_DIALOG_TITLE,;

		private final String val;

		UntaskedArticleListDialog()
		{
			val = RB.getString(name());
		}

		@Override
		public String toString()
		{
			return val;
		}
	}

	/**
	 * Uses only Common texts, so any dialog can show it.
	 */
	public static void showConnectionError(Component parent)
	{
		JOptionPane.showMessageDialog(parent, Common.CONNECTION_TROUBLE_MESSAGE.toString(),
		        Common.ERROR_TITLE.toString(), JOptionPane.ERROR_MESSAGE);
	}
}
