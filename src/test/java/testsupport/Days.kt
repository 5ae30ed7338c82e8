package testsupport

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The day that many days back, as the app's date fields show it (dd/MM/yyyy). */
fun daysAgo(days: Int): String = SimpleDateFormat("dd/MM/yyyy", Locale.US).format(Date(System.currentTimeMillis() - days * 86_400_000L))
