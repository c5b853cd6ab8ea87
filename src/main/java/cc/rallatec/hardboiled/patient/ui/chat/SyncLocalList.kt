package cc.rallatec.hardboiled.patient.ui.chat

// uploadType is the view model's own upload type value
private suspend fun syncLocalList(localList: MutableList<String>, uploadType: Int) =
    uploadFiles(localList, uploadType)
