package cc.rallatec.hardboiled.patient.ui.main

// 内部使用
private suspend fun NoOpErrorCollector(e: Throwable) = Unit
