package app.selection

import app.home.BaseActivity

/**
 * Base of the list screens whose rows are picked to open or edit them.
 */
abstract class SelectionBaseActivity : BaseActivity()
